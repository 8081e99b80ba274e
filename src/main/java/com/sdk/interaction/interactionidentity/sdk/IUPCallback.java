/*
 * Receives the outcome of an SDK call: a result string, or an error code and message.
 */
package com.sdk.interaction.interactionidentity.sdk;

/**
 * SDK 调用结果回调
 */
public interface IUPCallback {

    void onSuccess(String result);

    void onError(String code, String msg);
}
