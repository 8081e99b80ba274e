package com.elrazo.hz.hm.widget.normal_dialog;

import android.view.View;

/**
 * 所有的回调事件都放在这里
 */

public class DialogInterface {

    /**
     * Callback for a dialog with one button; receives the dialog's payload and the clicked view.
     */
    public interface OnSingleClickListener<T> {
        /**
         * 点击按钮事件
         */
        void clickSingleButton(T t, View view);
    }

    /**
     * 即LeftButton和RightButton的回调接口
     * 当有两个按钮时，使用此回调接口
     * The callback interface is used when there are two buttons.
     */
    public interface OnLeftAndRightClickListener<T> {
        /**
         * 点击左边按钮事件
         */
        void clickLeftButton(T t, View view);

        /**
         * 点击右边按钮事件
         */
        void clickRightButton(T t, View view);
    }

    /**
     * 内部使用的Adapter item点击事件接口
     */
    @SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
    interface OnItemClickListener<T> {
        /**
         * Item子项点击事件
         *
         * @param item T
         * @param v    view
         */
        void onItemClick(T item, View v, int position);

    }

}
