/*
 * Stand-in for the unserved circular-progress-button library (com.nihaskalam.progressbuttonlibrary):
 * a small working replacement with only the members this project calls, written from its callers.
 */
package com.nihaskalam.progressbuttonlibrary;

public interface OnAnimationUpdateTimeListener {
    void onAnimationTimeUpdate(int timeIndex);
}
