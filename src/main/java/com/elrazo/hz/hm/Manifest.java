/*
 * Holds the custom permission string declared for JPush messages.
 */
package com.elrazo.hz.hm;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送自定义权限
     */
    public static final String JPUSH_MESSAGE = "com.elrazo.hz.hm.permission.JPUSH_MESSAGE";
  }
}
