/*
 * Shows a page in a WebView, titled from the launching intent. init reads EXTRA_TITLE and
 * EXTRA_LINK from the extras, installs the app's page client and chrome client, and loads the
 * link. onDestroy tears down the web view before the activity goes.
 */
package com.ws.convert.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import com.ws.convert.mvp.view.BaseActivity;

import app.convert.callbacks.WebViewActivityClient;
import app.convert.callbacks.WebViewChromeClient;
import app.convert.task.ListRequestSubscriber;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.WebViewActivityBinding;

/**
 * Shows a web page (an agreement or a policy): EXTRA_TITLE in the title bar, EXTRA_LINK in the web
 * view.
 */
public class WebViewActivity extends BaseActivity<WebViewActivityBinding, ListRequestSubscriber> {

    @Override
    public void initViews() {
        binding = WebViewActivityBinding.inflate(getLayoutInflater());
        viewHelper = TitleBarBinding.bind(binding.getRoot());
    }

    @Override
    public void init() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, title and link are both null. The title then shows as empty text and
        // nothing is loaded.
        String title = bundle == null ? null : bundle.getString("EXTRA_TITLE");
        String link = bundle == null ? null : bundle.getString("EXTRA_LINK");
        viewHelper.titleText.setText(title);
        setClickListeners(viewHelper.backButton);
        // Both clients are set before loadUrl, so they see the first page load.
        binding.webView.setWebViewClient(new WebViewActivityClient(this));
        binding.webView.setWebChromeClient(new WebViewChromeClient(this));
        if (link != null) {
            binding.webView.loadUrl(link);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed while the binding still holds it, and before the activity's own
        // teardown.
        binding.webView.destroy();
        super.onDestroy();
    }
}
