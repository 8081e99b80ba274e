/*
 * Stand-in for the unserved FlycoTabLayout library (com.flyco.tablayout): a small working
 * replacement with only the members this project calls, written from its callers.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
