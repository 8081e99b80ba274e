/*
 * A text view that switches between two text sizes, in pixels, as its selected state changes, and
 * can toggle that state on click. Sizes and the starting state come from XML attributes, with a
 * fallback size when unset. A listener hears each change to selected.
 */
package com.teldatec.easylib.widget.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import cn.aguai.com.easylib.R;

import com.teldatec.easylib.utils.ScreenUtils;

public class StateTextView extends AppCompatTextView implements IStateView {

    /**
     * Fallback size for the selected and unselected text, in dp.
     */
    private static final int DEFAULT_TEXTSIZE = 6;

    /**
     * False unless onInit reads the attribute, whose default is true.
     */
    private boolean autoClickSelOrUnsel;
    private OnSelectListener onSelectListener;
    /**
     * Pixel sizes applied by setSelected. They are equal unless the attributes differ.
     */
    private int selectedTextSize;
    private int unSelectedTextSize;


    /**
     * This constructor skips onInit: both text sizes take the fallback and clicks do not toggle
     * selection.
     */
    public StateTextView(Context context) {
        super(context);
        selectedTextSize = ScreenUtils.convertDip2Px(context, DEFAULT_TEXTSIZE);
        unSelectedTextSize = selectedTextSize;
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(attrs, 0);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit(attrs, defStyleAttr);
    }

    private void onInit(AttributeSet attrs, int defStyleAttr) {

        // The fallbacks are computed first so getDimensionPixelSize can return them for missing
        // attributes.
        selectedTextSize = ScreenUtils.convertDip2Px(getContext(), DEFAULT_TEXTSIZE);
        unSelectedTextSize = ScreenUtils.convertDip2Px(getContext(), DEFAULT_TEXTSIZE);

        TypedArray ty = getContext().obtainStyledAttributes(attrs, R.styleable.StateView, defStyleAttr, 0);
        boolean selected = ty.getBoolean(R.styleable.StateView_Selected, false);
        autoClickSelOrUnsel = ty.getBoolean(R.styleable.StateView_Auto_Click_Selceted, true);
        // An attribute left unset falls back to DEFAULT_TEXTSIZE converted to pixels above.
        selectedTextSize = ty.getDimensionPixelSize(R.styleable.StateView_SelectedTextSize, selectedTextSize);
        unSelectedTextSize = ty.getDimensionPixelSize(R.styleable.StateView_UnSelectedTextSize, unSelectedTextSize);
        this.setFocusable(true);
        ty.recycle();
        // No listener is set during construction, so selecting here triggers no callback.
        this.setSelected(selected);
        // Sets the size for the starting state. With SelectedTextSize 16px, UnSelectedTextSize
        // unset and Selected true, the text gets 16px.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : unSelectedTextSize);
        // Centres the text in both directions.
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener onClickListener) {
        // The flag is read now, and changing it afterwards leaves the installed listener as it is.
        // StateViewContainerLayout relies on this by clearing the flag before setting its
        // listener.
        if (autoClickSelOrUnsel) {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle runs before the caller's listener, so that listener sees the new
                    // state.
                    StateTextView.this.setSelected(!StateTextView.this.isSelected());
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

        // The text size, in pixels, follows the state on every call. The listener fires only when
        // selecting, before super updates the state.
        if (selected) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            if (onSelectListener != null) {
                onSelectListener.onSelected(this);
            }
        } else {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectedTextSize);
        }

        super.setSelected(selected);
    }



}
