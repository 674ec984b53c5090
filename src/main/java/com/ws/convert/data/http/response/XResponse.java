/*
 * Gson fills code, msg and data from each answer's envelope; T is the type of the data field, such
 * as Login. isSuccess only compares code with 200, so an answer without a code field reads as 0
 * and counts as a failure.
 */
package com.ws.convert.data.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope of every answer: a business code, its message and the data. Code 200 is
 * success; any other code is turned into an XException by RxTransformers.response().
 */
public class XResponse<T> {
    public static final int CODE_SUCCESS = 200;
    /**
     * The session token is missing, unknown or expired; the user has to log in again.
     */
    public static final int CODE_TOKEN_EXPIRED = 401;

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
