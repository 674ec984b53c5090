package app.di;

import inject.Provider;

/**
 * Each get() returns a new WebViewFactory; the second argument is always null.
 */
public class WebViewFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public WebViewFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new WebViewFactory(component, null);
    }


}
