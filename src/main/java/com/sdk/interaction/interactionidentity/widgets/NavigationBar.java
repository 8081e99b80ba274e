/*
 * Draws a three-step progress bar of arrow-shaped segments with a floating label over it that
 * shows the current step's number, its description and an animated GIF. goNext either enters a new
 * step or updates the status of the current one. It keeps the current step in mCurStep and the
 * replaced one in mLastStep, updates the label, shifts the label towards the active segment and
 * loads the GIF. dispatchDraw then paints the segment pattern for mCount 1 to 3 before the label
 * is drawn. reset returns everything to the empty state.
 */
package com.sdk.interaction.interactionidentity.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldatec.sdk.actionlive.LivenessType;

/**
 * 导航栏
 */
public class NavigationBar extends ViewGroup {
    /**
     * Step shown now; it is null before the first goNext and after reset, and dispatchDraw reads
     * its success flag whenever mCount is 1 to 3.
     */
    private NavigationStep mCurStep;
    /**
     * Step replaced by the last change; translateImageView compares its resId with the current one
     * to decide whether to reload the GIF.
     */
    private NavigationStep mLastStep;
    /**
     * Number of distinct steps entered, from 0 to 3; it selects the segment pattern in
     * dispatchDraw and the label offset in translateImageView.
     */
    private int mCount = 0;

    private ImageView mImage;
    private int mImageSize;
    private int mImageLeftPadding;

    private TextView mText;
    private int mTextSize;
    private int mTextLeftPadding;

    private LinearLayout mLayout;

    private Paint mDividerPaint;
    private Paint mBluePaint;
    private Paint mRedPaint;
    private Paint mWhitePaint;
    private Paint mTextPaint1;
    private Paint mTextPaint2;

    /**
     * Depth in raw pixels (not dp) of each segment's arrow point and of the matching notch cut
     * into the next segment.
     */
    private static final int PROTRUDING_WIDTH = 50;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        // Converts dp values to pixels for the display density; for example, 26dp at density 3.0
        // gives a text size of 78px.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,26,getContext().getResources().getDisplayMetrics());
        mImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35,getContext().getResources().getDisplayMetrics());
        mImageLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getContext().getResources().getDisplayMetrics());
        mTextLeftPadding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20,getContext().getResources().getDisplayMetrics());
        /* 画笔初始化 */
        mBluePaint = new Paint();
        // Color strings from the resources must be in a form Color.parseColor accepts, such as
        // #RRGGBB, or construction throws IllegalArgumentException.
        mBluePaint.setColor(Color.parseColor(getResources().getString(com.sdk.interaction.interactionidentity.R.string.NAVIGATIONBAR_CURRENT_BACKGROUND_COLOR)));
        mBluePaint.setAntiAlias(true);
        mRedPaint = new Paint();
        mRedPaint.setColor(Color.parseColor("#df353e"));
        mRedPaint.setAntiAlias(true);
        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.parseColor(getResources().getString(com.sdk.interaction.interactionidentity.R.string.NAVIGATIONBAR_NEXT_BACKGROUND_COLOR)));
        mWhitePaint.setAntiAlias(true);
        mDividerPaint = new Paint();
        mDividerPaint.setStrokeWidth(5f);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        mDividerPaint.setColor(Color.parseColor(getResources().getString(com.sdk.interaction.interactionidentity.R.string.NAVIGATIONBAR_DIVIDER_COLOR)));
        mDividerPaint.setAntiAlias(true);
        mTextPaint1 = new Paint();
        mTextPaint1.setTextSize(mTextSize);
        mTextPaint1.setAntiAlias(true);
        mTextPaint1.setColor(Color.parseColor(getResources().getString(com.sdk.interaction.interactionidentity.R.string.NAVIGATIONBAR_TEXT_PAINT1_COLOR)));
        mTextPaint1.setTextAlign(Paint.Align.LEFT);
        mTextPaint2 = new Paint();
        mTextPaint2.setTextSize(mTextSize);
        mTextPaint2.setAntiAlias(true);
        mTextPaint2.setColor(Color.parseColor(getResources().getString(com.sdk.interaction.interactionidentity.R.string.NAVIGATIONBAR_TEXT_PAINT2_COLOR)));
        mTextPaint2.setTextAlign(Paint.Align.LEFT);

        mCurStep = null;
        mLastStep = null;
        mCount = 0;

        mImage = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mImageSize, mImageSize);
        mImage.setLayoutParams(layoutParams);
        // The image stays GONE until the first step, so the LinearLayout reserves no space for it
        // beside the text.
        mImage.setVisibility(View.GONE);

        mText = new TextView(getContext());
        ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mText.setTextColor(Color.parseColor(getResources().getString(com.sdk.interaction.interactionidentity.R.string.NAVIGATIONBAR_TEXT_COLOR)));
        mText.setLayoutParams(textLayoutParams);

        mLayout = new LinearLayout(getContext());
        mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.LEFT | Gravity.CENTER);
        mLayout.addView(mText);
        mLayout.addView(mImage);

        // The label container is the only child, and onMeasure and onLayout size and place only
        // this view.
        addView(mLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes this bar's size, then measureChild sizes the label within the same
        // specs, so onLayout can rely on the label's measured width and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(mLayout, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout.getVisibility() != View.GONE) {
            int left = 0;
            // The label is pinned at x = 0 and centred vertically; horizontal movement is done
            // later with translationX, not by re-layout.
            int top = getMeasuredHeight() / 2 - mLayout.getMeasuredHeight() / 2;
            int right = left + mLayout.getMeasuredWidth();
            int bottom = getMeasuredHeight() / 2 + mLayout.getMeasuredHeight() / 2;

            mLayout.layout(left, top, right, bottom);
        }
    }

    /**
     * 修改步骤栏的内容
     *
     * @param step
     */
    public void goNext(NavigationStep step) {
        // The label becomes visible again here after reset has hidden it.
        if (mLayout.getVisibility() != View.VISIBLE) {
            mLayout.setVisibility(View.VISIBLE);
        }

        // NavigationStep.equals compares only type, so a step of the same liveness type counts as
        // the current one even if its description or resId differ. While mCurStep is null, equals
        // returns false, so the first call takes this branch.
        if (!step.equals(mCurStep)) {
            // Once three distinct steps have been entered, later new types are ignored and mCount
            // stays at 3.
            if (mCount < 3) {
                mLastStep = mCurStep;

                mCurStep = step;
                mCount++;

                // The label reads as the step number, a space and the description; for example,
                // count 2 with description d gives "2 d".
                mText.setText(mCount + " " + mCurStep.description);

                // Showing the image triggers a layout and a redraw by itself; if it is already
                // visible, invalidate is needed so dispatchDraw repaints the segments for the new
                // count.
                if (mImage.getVisibility() != View.VISIBLE) {
                    mImage.setVisibility(View.VISIBLE);
                } else {
                    invalidate();
                }

                translateImageView();
            }
        } else {
            // For the same type with a different success flag, the step is replaced by a copy and
            // redrawn in the new color without advancing the count. A change only to description
            // or resId is ignored.
            if (step.success != mCurStep.success) {
                mLastStep = mCurStep;
                mCurStep = new NavigationStep(step);
                mText.setText(mCount + " " + mCurStep.description);

                if (mImage.getVisibility() != View.VISIBLE) {
                    mImage.setVisibility(View.VISIBLE);
                } else {
                    invalidate();
                }
                translateImageView();
            }
        }
    }

    /**
     * 平移ImageView到指定的位置
     */
    private void translateImageView() {
        // Moves the label to the start of the active segment's body. For example, with width 1000,
        // count 2 targets 125 + 50 = 175 and count 3 targets 250 + 50 = 300. Because the layout
        // left is 0, the formula works out to about that target whatever the current translation
        // is.
        switch (mCount) {
            case 2:
                mLayout.setTranslationX((int) (getWidth() * 0.125) + PROTRUDING_WIDTH
                        - (mLayout.getLeft() + (int) mLayout.getTranslationX()) + mLayout.getTranslationX());
                break;
            case 3:
                mLayout.setTranslationX((int) (getWidth() * 0.25) + PROTRUDING_WIDTH
                        - (mLayout.getLeft() + (int) mLayout.getTranslationX()) + mLayout.getTranslationX());
                break;
            default:
                // For count 1, only the image's own translation is cleared; the label keeps its
                // current translation, which is 0 after reset.
                mImage.setTranslationX(0);
                break;
        }

        // The GIF is reloaded only when its resId differs from the one shown before; with caching
        // off, every load decodes it again. After a status change, mLastStep is the replaced
        // version of the current step.
        if (mLastStep == null || mLastStep.resId != mCurStep.resId) {
            Glide.with(getContext())
                    .load(mCurStep.resId)
                    .asGif()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mImage);
        }
    }

    /**
     * NavigationStep is a non-static inner class with package-private constructors, so outside
     * code builds steps through this method.
     */
    public NavigationStep getNavigationStep(LivenessType type, int resId, String description, boolean success) {
        return new NavigationStep(type, resId, description, success);
    }

    /**
     * With mCount at 0, dispatchDraw paints no segments, and the hidden label is not drawn.
     * Glide's clearMemory must be called on the main thread.
     */
    public void reset() {
        mCount = 0;
        mCurStep = null;
        mLastStep = null;
        mLayout.setTranslationX(0);
        mLayout.setVisibility(GONE);

        Glide.get(getContext()).clearMemory();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Segments are painted before super.dispatchDraw so the label child is drawn on top of
        // them. A count of 1 to 3 means goNext has set mCurStep.
        if (mCount == 1) {
            drawStep1(canvas, mCurStep.success);
        } else if (mCount == 2) {
            drawStep2(canvas, mCurStep.success);
        } else if (mCount == 3) {
            drawStep3(canvas, mCurStep.success);
        }

        super.dispatchDraw(canvas);
    }

    /**
     * 绘制第一步
     *
     * @param canvas
     */
    private void drawStep1(Canvas canvas, boolean b) {
        // For step 1 the active segment takes 75% of the width, followed by two 12.5% pending
        // segments; with width 1000 these span 0–750, 750–875 and 875–1000. The single divider at
        // 875 separates the two white segments, which would otherwise merge.
        int width = (int) (getWidth() * 0.75);

        // 绘制左边框
        if (b) {
            drawLeft(canvas, mBluePaint, 0, 0, 0 + width, getMeasuredHeight(), mCurStep.description);
        } else {
            drawLeft(canvas, mRedPaint, 0, 0, 0 + width, getMeasuredHeight(), mCurStep.description);
        }

        // 绘制中间边框
        int offset = width;
        width = (int) (getWidth() * 0.125);
        drawMiddle(canvas, mWhitePaint, offset, 0, offset + width, getMeasuredHeight(), null);

        // 绘制右边框
        offset += width;
        width = (int) (getWidth() * 0.125);
        drawRight(canvas, mWhitePaint, offset, 0, offset + width, getMeasuredHeight(), null);

        // 绘制分割线
        offset = (int) (getWidth() * 0.75) + (int) (getWidth() * 0.125);
        drawDivider(canvas, mDividerPaint, offset, 0, getMeasuredHeight());
    }

    /**
     * 绘制第二步
     *
     * @param canvas
     */
    private void drawStep2(Canvas canvas, boolean b) {
        // For step 2 the segments span 0–125 (done, blue), 125–875 (active) and 875–1000 (pending,
        // white) at width 1000. The divider at 125 separates the two segments that can both be
        // blue.
        int width = (int) (getWidth() * 0.125);

        // 绘制左边框
        drawLeft(canvas, mBluePaint, 0, 0, 0 + width, getMeasuredHeight(), null);

        // 绘制中间边框
        int offset = width;
        width = (int) (getWidth() * 0.75);
        if (b) {
            drawMiddle(canvas, mBluePaint, offset, 0, offset + width, getMeasuredHeight(), mCurStep.description);
        } else {
            drawMiddle(canvas, mRedPaint, offset, 0, offset + width, getMeasuredHeight(), mCurStep.description);
        }

        // 绘制右边框
        offset += width;
        width = (int) (getWidth() * 0.125);
        drawRight(canvas, mWhitePaint, offset, 0, offset + width, getMeasuredHeight(), null);

        // 绘制分割线
        offset = (int) (getWidth() * 0.125);
        drawDivider(canvas, mDividerPaint, offset, 0, getMeasuredHeight());
    }

    /**
     * 绘制第三步
     *
     * @param canvas
     */
    private void drawStep3(Canvas canvas, boolean b) {
        // For step 3 the segments span 0–125, 125–250 and 250–1000; dividers at 125 and 250
        // outline the boundaries between segments that can share a color.
        int width = (int) (getWidth() * 0.125);

        // 绘制左边框
        drawLeft(canvas, mBluePaint, 0, 0, 0 + width, getMeasuredHeight(), null);

        // 绘制中间边框
        int offset = width;
        width = (int) (getWidth() * 0.125);
        drawMiddle(canvas, mBluePaint, offset, 0, offset + width, getMeasuredHeight(), null);

        // 绘制右边框
        offset += width;
        width = (int) (getWidth() * 0.75);
        if (b) {
            drawRight(canvas, mBluePaint, offset, 0, offset + width, getMeasuredHeight(), mCurStep.description);
        } else {
            drawRight(canvas, mRedPaint, offset, 0, offset + width, getMeasuredHeight(), mCurStep.description);
        }

        // 绘制分割线
        offset = (int) (getWidth() * 0.125);
        drawDivider(canvas, mDividerPaint, offset, 0, getMeasuredHeight());
        offset += (int) (getWidth() * 0.125);
        drawDivider(canvas, mDividerPaint, offset, 0, getMeasuredHeight());
    }

    /**
     * 绘制左边框
     */
    private void drawLeft(Canvas canvas, Paint paint, int l, int t, int r, int b, String description) {
        // The first segment is a rectangle whose right edge ends in a point PROTRUDING_WIDTH past
        // r at mid-height. This point fills the notch cut into the next segment's left edge.
        Path path = new Path();
        path.moveTo(l, t);

        path.lineTo(r, t);
        path.lineTo(r + PROTRUDING_WIDTH, t + (b - t) / 2);
        path.lineTo(r, b);
        path.lineTo(l, b);

        path.close();

        canvas.drawPath(path, paint);

        Paint.FontMetrics fontMetrics = mTextPaint1.getFontMetrics();
        // Centres the glyphs vertically: subtracting half of top + bottom from mid-height, where
        // top is negative. For example, mid 60, top −80 and bottom 20 give a baseline of 60 + 40 −
        // 10 = 90.
        int baseline = (int) ((t + (b - t) / 2)
                        - fontMetrics.top / 2
                        - fontMetrics.bottom / 2);

        // The number 1 appears only after the bar has moved past step 1. It is centred across the
        // segment, arrow point included; the bounds come from mTextPaint2, which has the same text
        // size as mTextPaint1.
        if (mCount != 1) {
            Rect bounds = new Rect();
            mTextPaint2.getTextBounds("1", 0, 1, bounds);

            canvas.drawText("1", l
                            + (r + PROTRUDING_WIDTH - l - bounds.width()) / 2,
                    baseline,
                    mTextPaint1);
        }
    }

    /**
     * 绘制中间边框
     */
    private void drawMiddle(Canvas canvas, Paint paint, int l, int t, int r, int b, String description) {
        // The middle segment has a notch cut into its left edge and an arrow point on its right
        // edge, both at mid-height.
        Path path = new Path();
        path.moveTo(l, t);

        path.lineTo(l + PROTRUDING_WIDTH, t + (b - t) / 2);
        path.lineTo(l, b);
        path.lineTo(r, b);

        path.lineTo(r + PROTRUDING_WIDTH, b - (b - t) / 2);
        path.lineTo(r, t);

        path.close();
        canvas.drawPath(path, paint);

        Paint.FontMetrics fontMetrics = mTextPaint1.getFontMetrics();
        int baseline = (int) ((t + (b - t) / 2)
                        - fontMetrics.top / 2
                        - fontMetrics.bottom / 2);

        Rect bounds = new Rect();
        mTextPaint2.getTextBounds("2", 0, 1, bounds);

        // At step 1 the pending middle segment shows 2 in mTextPaint2. At step 3 the completed
        // segment shows it in mTextPaint1. At step 2 this segment is active, and no number is
        // drawn, because the label shows it.
        if (mCount == 1) {
            canvas.drawText("2", l + PROTRUDING_WIDTH
                            + (r - l) / 2
                            - bounds.width(),
                    baseline,
                    mTextPaint2);
        } else if (mCount == 3) {
            mTextPaint2.getTextBounds("2", 0, 1, bounds);

            canvas.drawText("2", l + PROTRUDING_WIDTH
                            + (r - l - bounds.width()) / 2,
                    baseline,
                    mTextPaint1);
        }
    }

    /**
     * 绘制右边框
     */
    private void drawRight(Canvas canvas, Paint paint, int l, int t, int r, int b, String description) {
        // The last segment has a notched left edge and a flat right edge, since it ends the bar.
        Path path = new Path();
        path.moveTo(l, t);

        path.lineTo(l + PROTRUDING_WIDTH, t + (b - t) / 2);
        path.lineTo(l, b);
        path.lineTo(r, b);
        path.lineTo(r, t);

        path.close();

        canvas.drawPath(path, paint);

        Paint.FontMetrics fontMetrics = mTextPaint1.getFontMetrics();
        int baseline = (int) ((t + (b - t) / 2)
                        - fontMetrics.top / 2
                        - fontMetrics.bottom / 2);

        // The number 3 appears unless step 3 is active; it is centred in the space to the right of
        // the notch.
        if (mCount != 3) {
            Rect bounds = new Rect();
            mTextPaint2.getTextBounds("3", 0, 1, bounds);

            canvas.drawText("3", l + PROTRUDING_WIDTH
                            + (r - l - PROTRUDING_WIDTH - bounds.width()) / 2,
                    baseline,
                    mTextPaint2);
        }
    }

    /**
     * 绘制分割线
     */
    private void drawDivider(Canvas canvas, Paint paint, int offset, int t, int b) {
        // The divider is an open chevron stroked along the notch shape, marking where two segments
        // of the same color meet.
        Path path = new Path();
        path.moveTo(offset, t);

        path.lineTo(offset + PROTRUDING_WIDTH, t + (b - t) / 2);
        path.lineTo(offset, b);
        canvas.drawPath(path, paint);
    }
    /**
     * 活体检测步骤数据类
     */
    public final class NavigationStep {
        // 活体检测动作类型
        private final LivenessType type;
        // 步骤描述
        private final String description;
        // 活体检测动作是否成功
        private final boolean success;
        /**
         * Resource id of the GIF that Glide loads into the label for this step.
         */
        private final int resId;

        /**
         * Copy used when the current step's status changes, so mLastStep keeps the earlier object.
         */
        NavigationStep(NavigationStep step) {
            description = step.description;
            success = step.success;
            type = step.type;
            resId = step.resId;
        }

        NavigationStep(LivenessType type, int resId, String description, boolean success) {
            this.description = description;
            this.success = success;
            this.type = type;
            this.resId = resId;
        }

        /**
         * Equality depends only on type; goNext relies on this to treat a change in success as an
         * update of the same step.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof NavigationStep && ((NavigationStep) o).type == type;
        }
    }
}
