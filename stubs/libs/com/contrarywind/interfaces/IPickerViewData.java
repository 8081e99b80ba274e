/*
 * Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): a small working
 * replacement with only the members this project calls, written from its callers. A picker is a
 * dialog of NumberPicker wheels with cancel and confirm; confirm returns the chosen options or date.
 */
package com.contrarywind.interfaces;

/** An item that names itself in a picker wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
