/*
 * Bundles three arrays (step names, details and icon ids), an annotated resource id and an int
 * position. Each setter returns this, so values can be set in one chained call or all at once
 * through the constructor.
 */
package com.elrazo.hz.hm.data.bean;

import android.support.annotation.IntegerRes;

public class FlowPreBean {
    private String[] stepNames;
    private String[] details;
    private int[] icons;
    /**
     * The constructor parameter repeats this annotation but sethArrowRes does not, so lint checks
     * only values passed through the constructor.
     */
    private @IntegerRes
    int hArrowRes;
    /**
     * No range check is made, so any int, including a negative one, is stored as given.
     */
    private int visiblePos;

    public String[] getStepNames() {
        return stepNames;
    }

    /**
     * The setters keep the caller's array reference rather than a copy, so later edits to that
     * array show through the getters.
     */
    public FlowPreBean setStepNames(String[] stepNames) {
        this.stepNames = stepNames;
        return this;
    }

    public String[] getDetails() {
        return details;
    }

    public FlowPreBean setDetails(String[] details) {
        this.details = details;
        return this;
    }

    public int[] getIcons() {
        return icons;
    }

    public FlowPreBean setIcons(int[] icons) {
        this.icons = icons;
        return this;
    }

    public int gethArrowRes() {
        return hArrowRes;
    }

    public FlowPreBean sethArrowRes(int hArrowRes) {
        this.hArrowRes = hArrowRes;
        return this;
    }

    public int getVisiblePos() {
        return visiblePos;
    }

    public FlowPreBean setVisiblePos(int visiblePos) {
        this.visiblePos = visiblePos;
        return this;
    }

    public FlowPreBean(
            String[] stepNames, String[] details, int[] icons, @IntegerRes int hArrowRes, int visiblePos) {
        this.stepNames = stepNames;
        this.details = details;
        this.icons = icons;
        this.hArrowRes = hArrowRes;
        this.visiblePos = visiblePos;
    }
}
