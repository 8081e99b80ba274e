/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import java.util.List;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Adds all fragments to the container, showing the one at showIndex and hiding the rest. */
    public static void add(FragmentManager fm, List<Fragment> adds, int containerId, int showIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < adds.size(); i++) {
            Fragment f = adds.get(i);
            ft.add(containerId, f, f.getClass().getName() + i);
            if (i != showIndex) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /** Shows the fragment at showIndex and hides the others. */
    public static void showHide(int showIndex, List<Fragment> fragments) {
        FragmentManager fm = fragments.get(showIndex).getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == showIndex) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commitAllowingStateLoss();
    }
}
