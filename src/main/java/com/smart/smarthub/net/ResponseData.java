/*
 * Gson fills the private fields by reflection, so each field name must match its JSON key; the
 * type of data comes from T.
 */
package com.smart.smarthub.net;

/**
 * The {status, message, data} envelope GsonResponseBodyConverter reads.
 */
public class ResponseData<T> {
    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
