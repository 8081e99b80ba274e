/*
 * A layout that makes its IStateView children act as a single-choice group. Each state view added
 * gets a click handler that only selects, and the container becomes its select listener. Selecting
 * one child deselects the others and reports that child's index to an OnSelChangeListener. Indices
 * count only IStateView children, so other views in between are skipped. The starting index is
 * reported once, on the first measure.
 */
package com.teldatec.easylib.widget.stateview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class StateViewContainerLayout extends LinearLayout implements OnSelectListener {

    /**
     * Index among state views, not among all children; it is 0 when none starts selected.
     */
    private int currentSelIndex = 0;
    private OnSelChangeListener onSelChangeListener;
    private int sbViewCount = 0;
    /**
     * Cleared after the first measure whether or not a listener is set, so a listener set later
     * misses the initial report.
     */
    private boolean firstCall = true;

    public boolean isFirstCall() {
        return firstCall;
    }

    public StateViewContainerLayout(Context context) {
        super(context);
        init();
    }

    public StateViewContainerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StateViewContainerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Orientation is read here, from attributes if any, so a later setOrientation does not redo
     * the centring.
     */
    private void init() {
        if (this.getOrientation() == HORIZONTAL) {
            this.setVerticalGravity(Gravity.CENTER);
        } else {
            this.setHorizontalGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);

        if (child instanceof IStateView) {
            IStateView stateView = (IStateView) child;
            // Must precede setOnClickListener, so the click handler below is installed without
            // toggling and clicking a selected child leaves it selected.
            stateView.setAutoClickSelOrUnsel(false);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!child.isSelected()) {
                        child.setSelected(true);
                    }
                }
            });
            stateView.setOnSelectListener(this);

            // If several children arrive already selected, the last one wins. sbViewCount counts
            // the state views now held; removing one lowers it.
            if (child.isSelected()) {
                // For children TextView, StateTextView and a selected StateTextView, the counter
                // is 1 when the selected one arrives, so the index is 1.
                currentSelIndex = sbViewCount;
            }
            sbViewCount++;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof IStateView) {
            sbViewCount--;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (firstCall) {
            if (onSelChangeListener != null) {
                onSelChangeListener.onSelChange(currentSelIndex);
            }
            firstCall = false;
        }
    }

    @Override
    public void onSelected(View view) {
        // Deselect the other state views and report the newly selected index.
        int childCount = this.getChildCount();
        int sbViewIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child instanceof IStateView) {
                if (child != view) {
                    // The state views call the select listener only for true, so this does not
                    // call back into onSelected.
                    child.setSelected(false);
                } else {
                    // Reselecting the current child reports nothing.
                    if (currentSelIndex != sbViewIndex) {
                        currentSelIndex = sbViewIndex;
                        if (onSelChangeListener != null) {
                            onSelChangeListener.onSelChange(currentSelIndex);
                        }
                    }
                }
                sbViewIndex++;
            }
        }
    }

    public void setOnSelChangeListener(OnSelChangeListener onSelChangeListener) {
        this.onSelChangeListener = onSelChangeListener;
    }

    public int getCurrentSelIndex() {
        return currentSelIndex;
    }

    public interface OnSelChangeListener {
        void onSelChange(int index);
    }

    /**
     * The index counts state views only, and an index out of range does nothing. Selection goes
     * through the child's setSelected, so deselection and the change report follow from
     * onSelected.
     */
    public void select(int index) {
        int childCount = this.getChildCount();

        int sbViewIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view instanceof IStateView) {
                if (sbViewIndex == index) {
                    view.setSelected(true);
                    break;
                }
                sbViewIndex++;
            }
        }
    }

    /**
     * Returns null when index is negative or past the last state view.
     */
    public IStateView getSbViewByIndex(int index) {
        int childCount = this.getChildCount();

        int sbViewIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view instanceof IStateView) {
                if (sbViewIndex == index) {
                    return (IStateView) view;
                }
                sbViewIndex++;
            }
        }
        return null;

    }
}
