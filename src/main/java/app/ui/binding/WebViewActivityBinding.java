/*
 * Ties the web page layout to its WebView. inflate creates the tree without a parent, and bind
 * finds the web view below it, building the binding only if it exists. Otherwise bind throws an
 * exception naming web_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ws.convert.R;

/**
 * Views of the web page screen (layout activity_web_view): the title bar's root and the web view.
 */
public final class WebViewActivityBinding implements ViewBinding {
  /**
   * bind casts the root to this type after finding the web view, so the layout's root must be a
   * LinearLayoutCompat.
   */
  public final LinearLayoutCompat rootLayout;

  public final WebView webView;

  public WebViewActivityBinding(LinearLayoutCompat rootLayout, WebView webView) {
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static WebViewActivityBinding inflate(LayoutInflater inflater) {
    // The inflated root has no parent, so the caller attaches it through getRoot.
    return bind(inflater.inflate(R.layout.activity_web_view, null, false));
  }

  /**
   * Looks the web view up below rootView; throws NullPointerException naming it when it is missing.
   */
  public static WebViewActivityBinding bind(View rootView) {
    int id = R.id.web_view;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView != null) {
      return new WebViewActivityBinding((LinearLayoutCompat) rootView, webView);
    }
    // web_view is the only required view, so id here is always R.id.web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
