/*
 * Stand-in for the unserved circular-progress-button library (com.nihaskalam.progressbuttonlibrary):
 * a small working replacement with only the members this project calls, written from its callers.
 */
package com.nihaskalam.progressbuttonlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that, once its progress starts, sweeps a circle over the sweep duration, telling the
 * listener each elapsed second, and then stands complete.
 */
public class CircularProgressButton extends Button {
    private enum State { IDLE, PROGRESS, COMPLETE }

    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private State state = State.IDLE;
    private int sweepDuration = 3000;
    private int elapsed;
    private OnAnimationUpdateTimeListener listener;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(6);
    }

    /**
     * The flag is ignored in this stub, so the arc always fills by elapsed time over the sweep
     * duration, unlike the library, whose indeterminate mode spins without tracking progress.
     */
    public void setIndeterminateProgressMode(boolean indeterminate) {
    }

    public void setStrokeColor(int color) {
        stroke.setColor(color);
    }

    public void setSweepDuration(int duration) {
        sweepDuration = duration;
    }

    public void setOnAnimationUpdateTimeListener(OnAnimationUpdateTimeListener listener) {
        this.listener = listener;
    }

    public void showProgress() {
        if (state == State.PROGRESS) {
            return;
        }
        state = State.PROGRESS;
        elapsed = 0;
        postDelayed(this::tick, 1000);
        invalidate();
    }

    private void tick() {
        elapsed += 1000;
        if (listener != null) {
            listener.onAnimationTimeUpdate(elapsed / 1000);
        }
        if (elapsed >= sweepDuration) {
            state = State.COMPLETE;
        } else {
            postDelayed(this::tick, 1000);
        }
        invalidate();
    }

    public boolean isIdle() {
        return state == State.IDLE;
    }

    public boolean isProgress() {
        return state == State.PROGRESS;
    }

    public boolean isErrorOrCompleteOrCancelled() {
        return state == State.COMPLETE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != State.IDLE) {
            float r = Math.min(getWidth(), getHeight()) / 2f - 6;
            RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
            canvas.drawArc(oval, -90, state == State.COMPLETE ? 360 : 360f * elapsed / sweepDuration, false, stroke);
        }
    }
}
