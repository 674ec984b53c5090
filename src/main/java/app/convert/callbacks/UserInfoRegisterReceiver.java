/*
 * Registers the app id with the user-info screen's wxApi each time a broadcast is received,
 * ignoring the context and intent contents, the same as the login screen's receiver.
 */
package app.convert.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ws.convert.mvp.view.activity.UserInfoActivity;

public class UserInfoRegisterReceiver extends BroadcastReceiver {
    public final UserInfoActivity activity;
    public final String appId;

    public UserInfoRegisterReceiver(UserInfoActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.wxApi.registerApp(appId);
    }
}
