/*
 * Gson fills token from the JSON field "token"; it stays null when the answer has no such field.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a login: the session token the app sends back with every later request.
 */
public class Login {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
