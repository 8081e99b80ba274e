/*
 * Builds a dialog body by inflating a layout looked up by name at runtime through MResource, then
 * fills its title, scrollable message, button listener and an optional extra area through setters.
 * Each setter works on child views found in initView, so the constructor must finish before any
 * setter runs.
 */
package com.sdk.interaction.interactionidentity.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.interaction.interactionidentity.utils.MResource;

public class CommonDialogView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mMsgLayout;

    private TextView mTitleText;
    private TextView mInfoText;
    private TextView mPositive;
    private RelativeLayout mExtraLayout;

    public CommonDialogView(Context context) {
        this(context, null);
    }

    public CommonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {

        // Layout and view ids are resolved by name at runtime, so these names must match the
        // host's resources exactly.
        mInflater.inflate(MResource.getIdByName(mContext, "layout", "sdk_view_common_dialog"), this);

        mTitleText = findViewById(MResource.getIdByName(mContext, "id", "title"));
        mInfoText = findViewById(MResource.getIdByName(mContext, "id", "msg"));
        // Lets long message text scroll inside the TextView instead of being cut off.
        mInfoText.setMovementMethod(ScrollingMovementMethod.getInstance());
        mPositive = findViewById(MResource.getIdByName(mContext, "id", "positive"));
        mExtraLayout = findViewById(MResource.getIdByName(mContext, "id", "extraLayout"));

        mMsgLayout = findViewById(MResource.getIdByName(mContext, "id", "msgLayout"));

    }

    /**
     * A null or empty title or content leaves the current text unchanged; with show false the
     * message is hidden and content is ignored.
     */
    public void setTitleAndMsg(boolean show, CharSequence titleText, CharSequence content) {
        if (show) {
            mInfoText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(content)) {
                mInfoText.setText(content);
            }
        } else {
            mInfoText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleText)) {
            mTitleText.setText(titleText);
        }
    }

    public void setMaxHeight(int height){
        // The cast holds only while msgLayout's parent in the layout is a RelativeLayout; the
        // height is in pixels.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) mMsgLayout.getLayoutParams();
        layoutParams.height=height;
        mMsgLayout.setLayoutParams(layoutParams);
    }

    public void setButton(View.OnClickListener listener) {
        if (listener != null) {
            mPositive.setOnClickListener(listener);
        }
    }

    public void addExtraMsgView(View contentView) {
        if (contentView != null) {
            // A view can have only one parent, so it is detached from its current one first or
            // addView would throw.
            ViewParent parent = contentView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup)(contentView.getParent())).removeView(contentView);
            }
            mExtraLayout.setVisibility(View.VISIBLE);
            mExtraLayout.addView(contentView);
        }
    }

}
