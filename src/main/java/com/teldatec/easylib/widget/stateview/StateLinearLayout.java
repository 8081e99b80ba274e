/*
 * A vertical, horizontally centred layout that toggles its selected state on click and copies that
 * state to its children. Children take the layout's state when added and again on every
 * setSelected call. A listener hears each change to selected, as in the other state views.
 */
package com.teldatec.easylib.widget.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.aguai.com.easylib.R;

public class StateLinearLayout extends LinearLayout implements IStateView {

    private boolean autoClickSelOrUnsel;
    private OnSelectListener onSelectListener;

    /**
     * Skips onInit, so orientation and gravity keep LinearLayout defaults and clicks do not toggle
     * selection.
     */
    public StateLinearLayout(Context context) {
        super(context);
    }

    public StateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(attrs, 0);
    }

    public StateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit(attrs, defStyleAttr);
    }

    private void onInit(AttributeSet attrs, int defStyleAttr) {
        TypedArray ty = getContext().obtainStyledAttributes(attrs, R.styleable.StateView, defStyleAttr, 0);
        boolean selected = ty.getBoolean(R.styleable.StateView_Selected, false);
        autoClickSelOrUnsel = ty.getBoolean(R.styleable.StateView_Auto_Click_Selceted, true);
        ty.recycle();
        this.setFocusable(true);
        // Runs before any XML children are added; onViewAdded later gives them this state.
        this.setSelected(selected);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Keeps a newly added child in step, so a child added to a selected layout turns selected
        // at once.
        child.setSelected(this.isSelected());
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener onClickListener) {
        // The flag is read at call time, so setting it later does not change a listener already
        // installed.
        if (autoClickSelOrUnsel) {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    StateLinearLayout.this.setSelected(!StateLinearLayout.this.isSelected());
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
        if (selected && onSelectListener != null) {
            onSelectListener.onSelected(this);
        }
        // Children are updated before super records the state, so a child's own select listener
        // fires while the layout still reports its old state.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            view.setSelected(selected);
        }
        super.setSelected(selected);
    }


}
