/*
 * Generic envelope that pairs a header of any type with a typed content body.
 */
package com.sdk.interaction.interactionidentity.vo;

/**
 * 请求与应答的报文：header 与 content
 */
public class BaseVO<T> {

    /**
     * The header is typed as Object, so request and response headers of different classes fit the
     * same envelope.
     */
    private Object header;

    private T content;

    public BaseVO() {
    }

    public BaseVO(Object header, T content) {
        this.header = header;
        this.content = content;
    }

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
