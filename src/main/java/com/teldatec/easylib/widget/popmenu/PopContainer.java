/*
 * Builds a vertical list of text items shown in a popup window anchored to a root view.
 * PopupWindowBuilder creates the container with its root view, collects the background, animation
 * and items, and create() hands the list to a CustomPopWindow builder. The show and dismiss
 * methods need create() to have run first. Each item's click can dismiss the popup, then reports
 * the item's position to the shared listener before running the item's own listener. Closing the
 * popup clears the root view's selected state.
 */
package com.teldatec.easylib.widget.popmenu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.aguai.com.easylib.R;

import java.util.List;

public class PopContainer {
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private LinearLayout linearLayout;
    private CustomPopWindow customPopWindow;
    private Context context;
    /**
     * Read at click time, so it may be set before or after create().
     */
    private OnItemClickListener allItemOnClickListener;
    /**
     * Read only by build(), so setAnim must come before create() to take effect.
     */
    private int animStyle = R.anim.menu_item_slider_to_top;
    private View rootView;

    /**
     * Private, so instances come only from PopupWindowBuilder, which also sets rootView. The list
     * wraps its content and centres its items.
     */
    private PopContainer(Context context) {
        this.context = context;
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
    }

    public void setAllItemOnClickListener(OnItemClickListener allItemOnClickListener) {
        this.allItemOnClickListener = allItemOnClickListener;
    }

    /**
     * Called by create(). It reads animStyle and linearLayout at that moment.
     */
    private void build() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(linearLayout)
                .setAnimationStyle(animStyle)
                .setIgnoreCheekPress(true)
                .setOutsideTouchable(true)
                .setTouchIntercepter(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves every touch to normal handling.
                        return false;
                    }
                })
                .setFocusable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clears the anchor view's selection whenever the popup closes.
                        rootView.setSelected(false);
                    }
                })
                .create();
    }

    public void show() {
        // Throws until create() has built the window.
        if (customPopWindow == null) {
            throw new NullPointerException("customPopWindow==NULL");
        } else {
            // The y offset is minus the root view's height plus the window's height, so a 48 px
            // root and a 200 px window give -248.
            customPopWindow.showAsDropDown(rootView, 0, -(rootView.getHeight() + customPopWindow.getHeight()));
        }
    }

    /**
     * Uses no offset, unlike show().
     */
    public void showRootViewTop() {
        if (customPopWindow == null) {
            throw new NullPointerException("customPopWindow==NULL");
        } else {
            customPopWindow.showAsDropDown(rootView, 0, 0);
        }
    }

    /**
     * Each entry of currentSelectIndex has the form "suite-item". Child i's iv_image is marked
     * selected when some entry's suite equals currentSuiteSelectIndex and its item equals i. With
     * entries "2-1" and "3-0" and suite 2, only child 1 is selected. Entries that do not split
     * into exactly two parts are skipped.
     */
    public void show(List<String> currentSelectIndex, int currentSuiteSelectIndex) {
        try {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View itemBtn = linearLayout.getChildAt(i);
                View imageView = itemBtn.findViewById(R.id.iv_image);
                // Every child is cleared first so marks from an earlier call do not linger.
                imageView.setSelected(false);
                for (int j = 0; j < currentSelectIndex.size(); j++) {
                    String suiteAndItem[] = currentSelectIndex.get(j).split("-");
                    if (suiteAndItem.length == 2) {
                        if (Integer.parseInt(suiteAndItem[0]) == currentSuiteSelectIndex && Integer.parseInt(suiteAndItem[1]) == i) {
                            imageView.setSelected(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A bad number, a null list or a child without iv_image ends the marking loop early
            // and leaves later children as they were, but the popup is still shown below.
            e.printStackTrace();
        }

        show();
    }

    public void dismiss() {
       // Throws NullPointerException if create() has not run.
       customPopWindow.dissmiss();
    }

    public static class PopupWindowBuilder {

        private PopContainer popContainer;
        private Context context;

        /**
         * rootView is the anchor for every show call and the view whose selection is cleared on
         * dismiss.
         */
        public PopupWindowBuilder(Context context, View rootView) {
            popContainer = new PopContainer(context);
            popContainer.rootView = rootView;
            this.context = context;
        }

        public PopupWindowBuilder setBg(int resId) {
            popContainer.linearLayout.setBackgroundResource(resId);
            return this;
        }

        public PopupWindowBuilder setAnim(int resId) {
            popContainer.animStyle = resId;
            return this;
        }


        public PopupWindowBuilder addItem(String text, boolean dismissAuto, View.OnClickListener listener) {
            return addItem(text, dismissAuto, listener, false);
        }

        public PopupWindowBuilder addItem(String text, final boolean dismissAuto, final View.OnClickListener listener, boolean isAddSpliterLine) {
            // Inflated against the list for layout params but attached only at the end, so the
            // child count read for the tag is still this item's future position.
            final View itemBtn = LayoutInflater.from(context).inflate(R.layout.item_btn_list_template, popContainer.linearLayout, false);
            final ViewGroup itemBt = (ViewGroup) itemBtn.findViewById(R.id.lv_main);
            TextView textView = (TextView) itemBtn.findViewById(R.id.tv_text);
            textView.setText(text);

            // The tag is the item's position: the first item gets 0 and the second gets 1, since
            // only addItem adds children.
            itemBt.setTag(popContainer.linearLayout.getChildCount());
            itemBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order: dismiss first, then the shared listener with the whole item view and
                    // position, then this item's own listener with the clicked lv_main view.
                    if (dismissAuto) {
                        popContainer.customPopWindow.dissmiss();
                    }

                    if (null != popContainer.allItemOnClickListener) {
                        popContainer.allItemOnClickListener.onClick(itemBtn, (int) itemBt.getTag());
                    }

                    listener.onClick(view);
                }
            });

            popContainer.linearLayout.addView(itemBtn);
            return this;
        }

        /**
         * Must be called once before show or dismiss.
         */
        public PopContainer create() {
            popContainer.build();
            return popContainer;
        }

    }
}
