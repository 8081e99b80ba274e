/*
 * Lets a container turn off click toggling and hear selections.
 */
package com.teldatec.easylib.widget.stateview;

public interface IStateView {
    void setAutoClickSelOrUnsel(boolean isAuto);

    void setOnSelectListener(OnSelectListener onSelectListener);
}
