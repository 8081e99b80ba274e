/*
 * An image view whose click can toggle its selected state, and which reports each change to
 * selected to an OnSelectListener. XML attributes give the starting state and whether clicks
 * toggle. The toggling wrapper is chosen when setOnClickListener runs.
 */
package com.teldatec.easylib.widget.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import cn.aguai.com.easylib.R;

public class StateImageView extends AppCompatImageView implements IStateView {
    private boolean autoClickSelOrUnsel;
    private OnSelectListener onSelectListener;


    /**
     * Skips onInit, so clicks do not toggle selection unless setAutoClickSelOrUnsel(true) runs
     * before setOnClickListener.
     */
    public StateImageView(Context context) {
        super(context);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(attrs, 0);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit(attrs, defStyleAttr);
    }

    private void onInit(AttributeSet attrs, int defStyleAttr) {
        TypedArray ty = getContext().obtainStyledAttributes(attrs, R.styleable.StateView, defStyleAttr, 0);
        boolean selected = ty.getBoolean(R.styleable.StateView_Selected, false);
        // Defaults to true when the attribute is absent.
        autoClickSelOrUnsel = ty.getBoolean(R.styleable.StateView_Auto_Click_Selceted, true);
        this.setFocusable(true);
        ty.recycle();
        // No listener exists yet during construction, so this applies the state without a
        // callback.
        this.setSelected(selected);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener onClickListener) {
        // The flag is read now, so changing it later does not rewrap a listener already set. A
        // null listener still gets the toggle when the flag is true.
        if (autoClickSelOrUnsel) {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    StateImageView.this.setSelected(!StateImageView.this.isSelected());
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
        } else {
            super.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setAutoClickSelOrUnsel(boolean autoClickSelOrUnsel) {
        this.autoClickSelOrUnsel = autoClickSelOrUnsel;
    }

    @Override
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Fires even when the view is already selected, and before super records the new state, so
        // the listener still sees the old isSelected().
        if (selected && onSelectListener != null) {
            onSelectListener.onSelected(this);
        }

        super.setSelected(selected);
    }
}
