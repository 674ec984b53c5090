/*
 * Click listener on the VIP screen that opens the protocol page through the static
 * VIPActivity.openProtocolPage, passing that activity.
 */
package app.convert.callbacks;

import android.view.View;

import com.ws.convert.mvp.view.activity.VIPActivity;

/**
 * VIP点击监听
 */
public class VipClickListener implements View.OnClickListener {
    public final VIPActivity activity;

    public VipClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VIPActivity.openProtocolPage(activity);
    }
}
