/*
 * Gson reads the answer's "status" field into status, which stays 0 when the field is absent.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a submitted feedback.
 */
public class SuggestionsAndFeedback {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
