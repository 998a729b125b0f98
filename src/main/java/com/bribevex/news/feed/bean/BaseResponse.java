/*
 * A generic wrapper pairing an integer status with a payload of type T, both read-only.
 */
package com.bribevex.news.feed.bean;

public class BaseResponse<T> {

    private int status;

    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
