/*
 * Adapts a list of strings to a ListView as centred 16sp text rows built in code without a layout
 * file; the item id is just the position.
 */
package com.elrazo.hz.hm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹框列表的文字项
 */
public class BottomDialogListAdapter extends BaseAdapter {

    private final Context context;

    private final List<String> names;

    public BottomDialogListAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused and a new one is made only when none is given, so every
        // call restyles the view before setting its text.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        // The 36 padding is in pixels, not dp, so row height varies with screen density.
        text.setPadding(0, 36, 0, 36);
        text.setTextSize(16);
        text.setText(names.get(position));
        return text;
    }
}
