/*
 * Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), a renderer:
 * it keeps the data and settings it is given and draws them plainly. Only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f ? 2 * input * input : -1 + (4 - 2 * input) * input;
}
