/*
 * Registers the app id with the login screen's wxApi whenever a broadcast reaches this receiver;
 * the intent's action and extras are not read.
 */
package app.convert.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ws.convert.mvp.view.activity.LoginActivity;

public class LoginWxRegisterReceiver extends BroadcastReceiver {
    public final LoginActivity activity;
    public final String appId;

    public LoginWxRegisterReceiver(LoginActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.wxApi.registerApp(appId);
    }
}
