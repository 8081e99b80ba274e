package com.elrazo.hz.hm.data;

/**
 * 网络请求回调：成功时为应答的 data，失败时为应答的 resMsg 与 resCode。
 */
public interface DataBack {

    void onSuccess(String data);

    void onFailure(String msg, String code);
}
