/*
 * Base fragment that inflates the layout from getLayout, binds its annotated views with
 * ButterKnife and then hands the root view to initViews, so bound fields are filled when initViews
 * runs. It keeps the attached context for showStatusDialog, which shows a reused status dialog
 * with an OK icon and closes it after 1.5 seconds through a handler on the looper of the thread
 * that created the fragment.
 */
package com.elrazo.hz.hm.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;
import com.maning.mndialoglibrary.MStatusDialog;

/**
 * Fragment基类：加载 getLayout()，绑定控件后调用 initViews。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private MStatusDialog mStatusDialog;
    private final Handler mHandler = new Handler();

    @LayoutRes
    public abstract int getLayout();

    public abstract void initViews(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding lets the fragment drop its references to the destroyed view hierarchy.
        ButterKnife.unbind(this);
    }

    protected void showStatusDialog(String text) {
        // Created on first use and reused afterwards; it needs mContext, so call this only after
        // onAttach.
        if (mStatusDialog == null) {
            mStatusDialog = new MStatusDialog(mContext);
        }
        mStatusDialog.show(text, ContextCompat.getDrawable(mContext, R.mipmap.icon_dialog_ok));
        // Each call posts its own dismiss, so two calls 1000 ms apart close the dialog 1500 ms
        // after the first one.
        mHandler.postDelayed(() -> mStatusDialog.dismiss(), 1500);
    }
}
