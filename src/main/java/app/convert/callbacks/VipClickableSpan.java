/*
 * Makes a span of text clickable; a click opens the protocol page through
 * VIPActivity.openProtocolPage with the held activity.
 */
package app.convert.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ws.convert.mvp.view.activity.VIPActivity;

public class VipClickableSpan extends ClickableSpan {
    public final VIPActivity activity;

    public VipClickableSpan(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VIPActivity.openProtocolPage(activity);
    }
}
