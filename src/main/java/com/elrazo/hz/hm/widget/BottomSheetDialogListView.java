/*
 * A ListView for use inside a bottom sheet: bindBottomSheetDialog walks up from the sheet's
 * content view to the nearest CoordinatorLayout, and setCoordinatorDisallow asks it not to
 * intercept the current touch stream so the list can scroll. Calling setCoordinatorDisallow before
 * binding, or when no CoordinatorLayout is found, does nothing.
 */
package com.elrazo.hz.hm.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * 底部弹框中的列表：按下时让弹框的 CoordinatorLayout 不拦截触摸，列表可以自己滚动。
 */
public class BottomSheetDialogListView extends ListView {

    private CoordinatorLayout coordinator;

    public BottomSheetDialogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 找到弹框内容所在的 CoordinatorLayout */
    public void bindBottomSheetDialog(View sheetView) {
        ViewParent parent = sheetView.getParent();
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }
        // Stays null when no ancestor is a CoordinatorLayout.
        coordinator = (CoordinatorLayout) parent;
    }

    public void setCoordinatorDisallow() {
        if (coordinator != null) {
            coordinator.requestDisallowInterceptTouchEvent(true);
        }
    }
}
