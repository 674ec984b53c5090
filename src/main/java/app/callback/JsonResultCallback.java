/*
 * Receives a task id together with its JSON result, parameters and options.
 */
package app.callback;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(String taskId, JSONObject result, JSONObject params, JSONObject options);
}
