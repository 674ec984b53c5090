/*
 * Reports success or failure with a code, a message and JSON data.
 */
package app.callback;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(int code, String message, JSONObject data);
    void onFailure(int code, String message, JSONObject data);
}
