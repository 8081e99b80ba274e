/*
 * Stand-in for the unserved FlycoTabLayout library (com.flyco.tablayout): a small working
 * replacement with only the members this project calls, written from its callers.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import java.util.ArrayList;

/**
 * A row of tabs, each an icon over its title. A tap selects the tab and tells the listener; given
 * fragments, the selected tab's fragment is shown in the container and the others hidden.
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private FragmentActivity activity;
    private OnTabSelectListener listener;
    private int current = -1;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list leaves no tab views here, and current stays -1 because setCurrentTab(0)
     * returns early; the library's setTabData throws IllegalStateException for a null or empty
     * list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabs.clear();
        tabs.addAll(tabEntitys);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(icon);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == current) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = -1;
        setCurrentTab(0);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.activity = fa;
        this.fragments = fragments;
        FragmentTransaction ft = fa.getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            ft.add(containerViewId, f).hide(f);
        }
        ft.commitAllowingStateLoss();
        setTabData(tabEntitys);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    public void setCurrentTab(int position) {
        if (position == current || position < 0 || position >= tabs.size()) {
            return;
        }
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            // The title colors are fixed here; the library's CommonTabLayout reads its selected
            // and unselected text colors from XML attributes, which this stub ignores.
            int icon = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            ((ImageView) tab.getChildAt(0)).setImageResource(icon);
            tab.getChildAt(0).setVisibility(icon == 0 ? GONE : VISIBLE);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? Color.parseColor("#3F7BFF") : Color.parseColor("#666666"));
            tab.setSelected(selected);
        }
        if (fragments != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commitAllowingStateLoss();
        }
    }
}
