/*
 * Shows a loading indicator with a message: the layout resource is looked up by name and inflated
 * into this RelativeLayout, and references to its progress bar and text view are kept. Both
 * constructors store the context and inflater before calling initView, because the inflation and
 * the id lookups depend on them.
 */
package com.sdk.interaction.interactionidentity.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.interaction.interactionidentity.utils.MResource;

/**
 * 等待提示界面
 */
public class LoadingDialogView extends RelativeLayout {
    private LayoutInflater mInflater;
    private Context mContext;
    private ProgressBar mBar;
    private TextView mTextView;

    public LoadingDialogView(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.initView();
    }

    public LoadingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls that follow search within them.
        this.mInflater.inflate(MResource.getIdByName(this.mContext, "layout", "sdk_view_loading_dialog"), this);
        this.mBar = (ProgressBar) this.findViewById(MResource.getIdByName(this.mContext, "id", "loading_view"));
        this.mTextView = (TextView) this.findViewById(MResource.getIdByName(this.mContext, "id", "loading_txt"));
    }

    /***
     * 设置等待文字
     * @param text
     */
    public void setLoadingText(String text) {
        // A missing text view or a null text makes the call a no-op, so the previous message stays
        // instead of being cleared.
        if (this.mTextView != null) {
            if (text != null) {
                this.mTextView.setText(text);
            }
        }
    }
}
