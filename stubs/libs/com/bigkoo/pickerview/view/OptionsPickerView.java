/*
 * Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): a small working
 * replacement with only the members this project calls, written from its callers. A picker is a
 * dialog of NumberPicker wheels with cancel and confirm; confirm returns the chosen options or date.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/** One to three linked wheels: the second lists the first's children, the third the second's. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int firstSelected;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, int firstSelected,
                             int cancelColor, int submitColor) {
        super(context, true);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.firstSelected = firstSelected;
        addTitleBar(cancelColor, submitColor);
        container.addView(wheels);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        pickers[0] = addWheel();
        pickers[1] = options2 == null ? null : addWheel();
        pickers[2] = options3 == null ? null : addWheel();
        for (NumberPicker p : pickers) {
            if (p != null) {
                p.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(picker));
            }
        }
        fill(pickers[0], options1, firstSelected);
        refresh(pickers[0]);
    }

    /** After a wheel turns, the wheels right of it list that choice's children from their start. */
    private void refresh(NumberPicker changed) {
        if (changed == pickers[0] && pickers[1] != null) {
            fill(pickers[1], options2.size() > pickers[0].getValue() ? options2.get(pickers[0].getValue()) : null, 0);
        }
        if (changed != pickers[2] && pickers[2] != null) {
            List<List<T>> third = options3.size() > pickers[0].getValue() ? options3.get(pickers[0].getValue()) : null;
            fill(pickers[2], third != null && third.size() > pickers[1].getValue() ? third.get(pickers[1].getValue()) : null, 0);
        }
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(value(0), value(1), value(2));
        }
    }

    private void fill(NumberPicker picker, List<T> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(1, size)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
    }

    private int value(int wheel) {
        return pickers[wheel] == null ? 0 : pickers[wheel].getValue();
    }

    /** Chooses the options as a turn of the wheels would. */
    public void setSelectOptions(int option1, int option2, int option3) {
        pickers[0].setValue(option1);
        refresh(pickers[0]);
        if (pickers[1] != null) {
            pickers[1].setValue(option2);
            refresh(pickers[1]);
        }
        if (pickers[2] != null) {
            pickers[2].setValue(option3);
        }
    }

    @Override
    public void returnData() {
        if (selectListener != null && options1 != null && !options1.isEmpty()) {
            selectListener.onOptionsSelect(value(0), value(1), value(2), submitView);
        }
    }
}
