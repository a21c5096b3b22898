/*
 * Generic envelope whose type parameter is the payload type, so each call declares what data
 * holds. success is the server's own flag, separate from the HTTP status, and it stays false when
 * the reply omits it.
 */
package com.valsalor.palmarcity.bean.okbean;

/**
 * Envelope of every RestService reply, read by Gson: the server's own success flag, its message
 * and the payload.
 */
public class ResultBean<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
