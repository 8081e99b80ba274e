/*
 * Stand-in for the unserved MNProgressHUD library (com.maning.mndialoglibrary): a small working
 * replacement with only the members this project calls, written from its callers.
 */
package com.maning.mndialoglibrary.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog fragment whose subclass gives its view, dialog setup, animation and dim. */
public abstract class BaseFragmentDialog extends DialogFragment {

    protected abstract View initView(LayoutInflater layoutInflater);

    public abstract void initDialog();

    protected abstract int initAnimations();

    public abstract float initBackgroundAlpha();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return initView(inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(initAnimations());
            window.setDimAmount(initBackgroundAlpha());
        }
    }
}
