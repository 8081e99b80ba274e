/*
 * Stand-in for the unserved QMUI library (com.qmuiteam.qmui; its served 2.x is AndroidX): a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    /** A dialog whose content is the given layout. */
    public static class CustomDialogBuilder {
        private final Context context;
        private int layoutId;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            this.layoutId = layoutResId;
            return this;
        }

        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(context);
            dialog.setContentView(layoutId);
            return dialog;
        }
    }
}
