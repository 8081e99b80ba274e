/*
 * Holds the context and the selection listener handed to CustomAreaPicker; the setters return this
 * so that calls can be chained.
 */
package com.elrazo.hz.hm.widget.area_picker;

import android.content.Context;

public class CustomAreaPickerBuilder {
    private Context mContext;
    private OnAreaChooseListener areaChooseListener;

    public CustomAreaPickerBuilder(Context context){
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The picker reads the context only while it is being constructed, so changing it afterwards
     * does not affect a picker that is already built.
     */
    public CustomAreaPickerBuilder setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public OnAreaChooseListener getAreaChooseListener() {
        return areaChooseListener;
    }

    public CustomAreaPickerBuilder setAreaChooseListener(OnAreaChooseListener areaChooseListener) {
        this.areaChooseListener = areaChooseListener;
        return this;
    }
}
