/*
 * Builds and wraps a styled alert dialog from a Builder: the constructor sets the alert layout,
 * applies visibility, texts, colours and sizes, and wires each button to the listener held by the
 * builder. In single mode only the single button shows; otherwise only the two-button row shows.
 * No button closes the dialog by itself, so each listener receives this wrapper and must call
 * dismiss to close it. show, dismiss and isShowing only pass through to the inner Dialog.
 */
package com.elrazo.hz.hm.widget.normal_dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrazo.hz.hm.R;

/**
 * 提示弹框：标题（可隐藏）、内容，以及左右两个按钮或一个按钮。点击按钮后由回调决定是否关闭。
 */
public class NormalAlertDialog {

    /**
     * Created once per wrapper; building again from the same Builder gives a separate dialog.
     */
    private final Dialog mDialog;

    public NormalAlertDialog(Builder builder) {
        Context context = builder.context;
        mDialog = new Dialog(context, R.style.NormalDialogStyle);
        mDialog.setContentView(R.layout.dialog_normal_alert);
        mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        TextView title = mDialog.findViewById(R.id.tv_dialog_title);
        // GONE removes the title's space, so the content moves up.
        title.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        style(title, builder.titleText, builder.titleTextColor, builder.titleTextSize);
        style(mDialog.findViewById(R.id.tv_dialog_content), builder.contentText, builder.contentTextColor, builder.contentTextSize);
        Button left = mDialog.findViewById(R.id.bt_dialog_left);
        Button right = mDialog.findViewById(R.id.bt_dialog_right);
        Button single = mDialog.findViewById(R.id.bt_dialog_single);
        style(left, builder.leftButtonText, builder.leftButtonTextColor, builder.buttonTextSize);
        style(right, builder.rightButtonText, builder.rightButtonTextColor, builder.buttonTextSize);
        style(single, builder.singleButtonText, builder.singleButtonTextColor, builder.buttonTextSize);
        // All three buttons are styled whatever the mode; only visibility decides which ones the
        // user sees.
        mDialog.findViewById(R.id.ll_dialog_two_buttons).setVisibility(builder.singleMode ? View.GONE : View.VISIBLE);
        single.setVisibility(builder.singleMode ? View.VISIBLE : View.GONE);
        // A missing listener makes the tap do nothing and leaves the dialog open; an outside tap
        // still closes it when canceledOnTouchOutside is true.
        left.setOnClickListener(v -> {
            if (builder.onLeftAndRightClickListener != null) {
                builder.onLeftAndRightClickListener.clickLeftButton(this, v);
            }
        });
        right.setOnClickListener(v -> {
            if (builder.onLeftAndRightClickListener != null) {
                builder.onLeftAndRightClickListener.clickRightButton(this, v);
            }
        });
        // The single button has its own listener, set through setSingleClickListener, separate
        // from the pair listener.
        single.setOnClickListener(v -> {
            if (builder.onSingleClickListener != null) {
                builder.onSingleClickListener.clickSingleButton(this, v);
            }
        });
    }

    /**
     * Null and zero mean keep the layout's value: text is set only when not null, colour only when
     * the resource id is not 0, size only when positive, e.g. only setContentText leaves the
     * content colour and size as the layout defines them.
     */
    private static void style(TextView view, String text, int colorRes, int textSize) {
        if (text != null) {
            view.setText(text);
        }
        if (colorRes != 0) {
            // colorRes is a colour resource id, not an ARGB value; an id with no such resource
            // throws Resources.NotFoundException.
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
        if (textSize > 0) {
            // Sizes are applied in sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Holds every option with its default: title shown as 温馨提示, outside taps cancel, left button
     * 取消, right and single buttons 确定, content unset, all colours and sizes 0 meaning layout
     * defaults. Each setter returns the builder for chaining, and build makes a new dialog from
     * the current values each time.
     */
    public static class Builder {
        private final Context context;
        private boolean singleMode;
        private boolean titleVisible = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * contentText starts null, so without setContentText the layout's content text stays.
         */
        private String titleText = "温馨提示", contentText, leftButtonText = "取消", rightButtonText = "确定", singleButtonText = "确定";
        private int titleTextColor, contentTextColor, leftButtonTextColor, rightButtonTextColor, singleButtonTextColor;
        private int titleTextSize, contentTextSize, buttonTextSize;
        private DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> onLeftAndRightClickListener;
        private DialogInterface.OnSingleClickListener<NormalAlertDialog> onSingleClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Picks between the two-button row and the single button; false by default.
         */
        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Passing null keeps the layout's title text rather than the default.
         */
        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * Takes a colour resource id; 0 keeps the layout colour.
         */
        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        /**
         * Size in sp; 0 or less keeps the layout size.
         */
        public Builder setTitleTextSize(int sizeSp) {
            this.titleTextSize = sizeSp;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            this.contentTextColor = colorRes;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            this.contentTextSize = sizeSp;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            this.leftButtonText = text;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            this.leftButtonTextColor = colorRes;
            return this;
        }

        public Builder setRightButtonText(String text) {
            this.rightButtonText = text;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            this.rightButtonTextColor = colorRes;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            this.singleButtonText = text;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            this.singleButtonTextColor = colorRes;
            return this;
        }

        /**
         * One size applies to all three buttons.
         */
        public Builder setButtonTextSize(int sizeSp) {
            this.buttonTextSize = sizeSp;
            return this;
        }

        /**
         * Only the left and right buttons call this listener, so in single mode it never runs
         * because those buttons are hidden.
         */
        public Builder setOnClickListener(DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> listener) {
            this.onLeftAndRightClickListener = listener;
            return this;
        }

        public Builder setSingleClickListener(DialogInterface.OnSingleClickListener<NormalAlertDialog> listener) {
            this.onSingleClickListener = listener;
            return this;
        }

        /**
         * The dialog is built but not shown; call show on the result.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
