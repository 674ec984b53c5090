/*
 * WebView client that only logs when a page starts loading; the activity argument is not stored.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ws.convert.mvp.view.activity.WebViewActivity;

public class WebViewActivityClient extends WebViewClient {

    public WebViewActivityClient(WebViewActivity webViewActivity) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.d("onPageStarted");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Defers to WebViewClient's default, which returns false so the WebView loads the URL
        // itself.
        return super.shouldOverrideUrlLoading(view, request);

    }
}
