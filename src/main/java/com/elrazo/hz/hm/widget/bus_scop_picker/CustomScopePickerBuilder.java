/*
 * Carries the context and the listener for CustomScopePicker, with setters that return this for
 * chaining.
 */
package com.elrazo.hz.hm.widget.bus_scop_picker;

import android.content.Context;

public class CustomScopePickerBuilder {

    private Context mContext;
    private OnBusScopeChooseListener onBusScopeChooseListener;

    public CustomScopePickerBuilder(Context context){
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The context is read only while CustomScopePicker is being constructed, so setting it later
     * leaves an existing picker unchanged; the listener, by contrast, is read at each selection.
     */
    public CustomScopePickerBuilder setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public OnBusScopeChooseListener getOnBusScopeChooseListener() {
        return onBusScopeChooseListener;
    }

    public CustomScopePickerBuilder setOnBusScopeChooseListener(OnBusScopeChooseListener onBusScopeChooseListener) {
        this.onBusScopeChooseListener = onBusScopeChooseListener;
        return this;
    }
}
