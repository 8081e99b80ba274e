package com.elrazo.hz.hm.widget.area_picker;

/**
 * Called for each selection the picker reports; missing levels arrive as empty strings.
 */
public interface OnAreaChooseListener {

    /**
     * 选中地址时的回调
     * @param area 选中的地址
     */
    void onAreaSelect(AreaBean area);
}
