package com.elrazo.hz.hm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on screen: find views, turn picker wheels, tap words. */
public final class Ui {
    private Ui() {
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The shown view whose text is exactly the word. */
    public static View text(View root, String word) {
        for (TextView t : find(root, TextView.class)) {
            if (word.equals(t.getText().toString()) && t.isShown()) {
                return t;
            }
        }
        throw new AssertionError("no view shows " + word);
    }

    public static void tap(View root, String word) {
        click(text(root, word));
    }

    /** A tap, then the main looper runs, which also lets ButterKnife's debounced listeners take the next tap. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static View dialogRoot() {
        return dialog().getWindow().getDecorView();
    }

    /** Turns the wheels of the latest dialog to the given positions, one after another. */
    public static void turnWheels(int... values) {
        List<NumberPicker> wheels = find(dialogRoot(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
            if (l != null) {
                l.onValueChange(wheel, old, values[i]);
            }
        }
    }

    /** A tap on a screen that takes no tap within half a second of the last (ClickUtils). */
    public static void slowClick(View v) throws InterruptedException {
        Thread.sleep(510);
        click(v);
    }

    /** Fails unless the laid-out view has a size and lies whole on its window. */
    public static void assertSeen(View v) {
        idle();
        Rect r = new Rect();
        if (v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)
                || r.width() < v.getWidth() || r.height() < v.getHeight()) {
            throw new AssertionError("not seen whole: " + v + " " + v.getWidth() + "x" + v.getHeight() + " shows " + r);
        }
    }

    /** The text of a list's last row, laid out on a tall screen: a paged list's load-more row. */
    public static String lastRow(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return ((TextView) rv.getChildAt(rv.getChildCount() - 1)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
