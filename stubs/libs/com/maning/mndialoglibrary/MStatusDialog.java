/*
 * Stand-in for the unserved MNProgressHUD library (com.maning.mndialoglibrary): a small working
 * replacement with only the members this project calls, written from its callers.
 */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A status dialog: an icon over a message. */
public class MStatusDialog {
    private final Dialog dialog;
    private final ImageView icon;
    private final TextView text;

    public MStatusDialog(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 48);
        icon = new ImageView(context);
        text = new TextView(context);
        box.addView(icon);
        box.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(box);
    }

    public void show(String msg, Drawable drawable) {
        text.setText(msg);
        icon.setImageDrawable(drawable);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
