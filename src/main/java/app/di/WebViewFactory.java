/*
 * Builds injectors for WebViewActivity: create checks for null, casts the argument and returns a
 * WebViewInjector bound to this AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.WebViewActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for WebViewInjector.
 */
public final class WebViewFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public WebViewFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // A non-WebViewActivity argument fails here with ClassCastException.
        return new WebViewInjector(component, (WebViewActivity) arg0);
    }

}
