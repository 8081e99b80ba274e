/*
 * Keeps one process-wide instance that holds the caller's card-reading result callback.
 * getInstance creates it lazily under a class lock, and setEidCallback stores the callback. The
 * read screen later fetches that callback to report result codes such as SUCCESS or CANCELED.
 */
package com.unionpay.fasteid;

/**
 * 快速eID SDK单例，保存刷身份证结果回调
 */
public class FastEidSDK {

    public static FastEidSDK mSDK;

    public static FastEidSDK getInstance() {
        if (mSDK == null) {
            synchronized (FastEidSDK.class) {
                if (mSDK == null)
                    mSDK = new FastEidSDK();
            }
        }
        return mSDK;
    }

    // 读卡结果回调
    public FastEidCallback mEidCallback = null;

    public FastEidCallback getEidCallback() {
        return mEidCallback;
    }

    public void setEidCallback(FastEidCallback eidCallback) {
        // A null argument is ignored, so any earlier callback stays registered; this method cannot
        // clear it.
        if (eidCallback != null) {
            this.mEidCallback = eidCallback;
        }
    }

    /**
     * 返回码
     */
    public static final class ResCode {
        /**
         * 成功
         */
        public static final String SUCCESS = "0000";

        /**
         * 取消
         */
        public static final String CANCELED = "0001";
    }

    /**
     * 读卡结果回调
     */
    public static interface FastEidCallback {
        void onResult(String resultCode, String resultMessage);
    }
}
