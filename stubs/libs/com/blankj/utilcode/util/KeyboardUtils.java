/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The soft input is taken as shown when it covers more than a fifth of the content's bottom. */
    public static boolean isSoftInputVisible(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int covered = content.getRootView().getHeight() - r.bottom;
        return covered > content.getRootView().getHeight() / 5;
    }
}
