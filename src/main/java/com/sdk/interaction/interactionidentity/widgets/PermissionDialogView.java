/*
 * Provides the body of a two-button dialog: a layout resource resolved by name is inflated, and
 * its title, message and button text views are kept. Callers then set the texts and click
 * listeners through the setters. Each setter writes straight to views found in initView, so the
 * layout must contain views with the ids title, msg, left and right.
 */
package com.sdk.interaction.interactionidentity.widgets;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.interaction.interactionidentity.utils.MResource;

/**
 * 后台使用权限框页面
 */
public class PermissionDialogView extends RelativeLayout {
    /***
     * 上下文对象
     */
    private Context mContext;

    private LayoutInflater mInflater;
    /***
     * 标题文字
     */
    private TextView mTitleText;

    /***
     * content
     */

    private TextView mInfoText;

    /***
     * btns
     */

    private TextView mRightBtn, mLeftBtn;

    public PermissionDialogView(Context context) {
        // Delegates so both constructors share one inflation path; a null attribute set means no
        // XML attributes are applied.
        this(context, null);
    }

    public PermissionDialogView(Context context, AttributeSet set) {
        super(context, set);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children, so the lookups
        // below search within them.
        this.mInflater.inflate(MResource.getIdByName(this.mContext, "layout", "sdk_view_permission_dialog"), this);
        this.mTitleText = (TextView) this.findViewById(MResource.getIdByName(this.mContext, "id", "title"));
        this.mInfoText = (TextView) this.findViewById(MResource.getIdByName(this.mContext, "id", "msg"));
        // ScrollingMovementMethod lets a long message scroll inside its TextView when the layout
        // limits the view's height or line count.
        this.mInfoText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.mLeftBtn = (TextView) this.findViewById(MResource.getIdByName(this.mContext, "id", "left"));
        this.mRightBtn = (TextView) this.findViewById(MResource.getIdByName(this.mContext, "id", "right"));
    }

    /***
     * 设置标题和消息内容
     * @param title
     * @param content
     */
    public void setTitleAndContent(CharSequence title, CharSequence content) {
        // TextView treats a null text as empty, so passing null clears that view.
        this.mTitleText.setText(title);
        this.mInfoText.setText(content);
    }

    /***
     * 设置按钮文字
     * @param left
     * @param right
     */
    public void setBtnsText(CharSequence left, CharSequence right) {
        this.mLeftBtn.setText(left);
        this.mRightBtn.setText(right);
    }

    /***
     * 设置按钮点击监听事件
     * @param listener1
     * @param listener2
     */
    public void setBtnClickListener(View.OnClickListener listener1, View.OnClickListener listener2) {
        // The first listener goes to the left button and the second to the right; passing null
        // clears that button's listener.
        this.mLeftBtn.setOnClickListener(listener1);
        this.mRightBtn.setOnClickListener(listener2);
    }
}
