/*
 * Wraps a PopupWindow built from a builder that collects the content view, the animation style,
 * touch and focus flags and a dismiss listener. create passes the builder to the private
 * constructor. The constructor measures the content, builds a wrap-content window and copies each
 * setting over. The wrapper then shows the window as a drop-down, reports the measured height and
 * dismisses it.
 */
package com.teldatec.easylib.widget.popmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装：内容大小按内容测量，按 Builder 的设置显示。
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    private final View contentView;

    private CustomPopWindow(PopupWindowBuilder builder) {
        contentView = builder.view;
        // Measuring with unspecified specs gives the content its natural size before it is shown,
        // which is what getHeight returns. It also lets callers work out offsets before calling
        // showAsDropDown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // When no style is set, the builder's default of -1 is passed through unchanged.
        popupWindow.setAnimationStyle(builder.animationStyle);
        popupWindow.setIgnoreCheekPress();
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setTouchInterceptor(builder.touchInterceptor);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOnDismissListener(builder.onDismissListener);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * This height comes from the measure in the constructor, not from the shown window, so it does
     * not follow later changes to the content.
     */
    public int getHeight() {
        return contentView.getMeasuredHeight();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Outside touch and focus default to true. The content view must be set before create, because
     * the constructor measures it straight away.
     */
    public static class PopupWindowBuilder {
        private View view;
        private int animationStyle = -1;
        private boolean outsideTouchable = true, focusable = true;
        private View.OnTouchListener touchInterceptor;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setIgnoreCheekPress(boolean ignore) {
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setTouchIntercepter(View.OnTouchListener interceptor) {
            this.touchInterceptor = interceptor;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new PopupWindow from the builder's current settings.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
