/*
 * Two private strings with no accessors and no constructor, so only reflection can reach them.
 */
package com.elrazo.hz.hm.data.bean;

public class MyRateBean {

    /**
     * platformName : 微信
     * rate : 0.50%
     */

    private String platformName;
    private String rate;
}
