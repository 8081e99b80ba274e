package com.elrazo.hz.hm.widget.bus_scop_picker;

/**
 * Receives the third-level entry of each selection the picker reports.
 */
public interface OnBusScopeChooseListener {

    /**
     * 选中经营范围时的回调
     * @param scopeBean 选中的经营范围
     */
    void onBusScopeSelect(BusScopeBean scopeBean);

}
