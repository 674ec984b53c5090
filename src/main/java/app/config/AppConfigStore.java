/*
 * Holds process-wide settings in static fields; the volatile strings make each write visible to
 * other threads.
 */
package app.config;

import org.json.JSONObject;

public class AppConfigStore {

    public static volatile String deviceId = "";

    public static volatile String installId = "";
    public static volatile String channel = "";
    public static final JSONObject extras = new JSONObject();

}
