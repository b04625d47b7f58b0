/*
 * Unchecked, so it passes through callback chains without being declared, carrying the numeric
 * code beside the message.
 */
package com.smart.smarthub.net;

/**
 * A failed request with a code for the callbacks: 404 no network, 1 no data, 2 server error.
 */
public class ApiException extends RuntimeException {
    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
