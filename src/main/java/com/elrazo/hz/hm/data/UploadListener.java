/*
 * Callback interface through which an upload reports progress, a failure message or the success
 * result text.
 */
package com.elrazo.hz.hm.data;

public interface UploadListener {

    /**
     * 上传失败
     */
    void onFailure(String message);


    /**
     * 上传进度
     */
    void onProgress(long currentLength, float progress);

    /**
     * 上传成功
     */
    void onSuccess(String resultStr);

}
