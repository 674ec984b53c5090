/*
 * Chrome client whose title callback only calls the default; the received title is not used and
 * the constructor argument is not kept.
 */
package app.convert.callbacks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ws.convert.mvp.view.activity.WebViewActivity;

public class WebViewChromeClient extends WebChromeClient {
    public WebViewChromeClient(WebViewActivity webViewActivity) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
