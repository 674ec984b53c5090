/*
 * Supplies WebViewFactory instances for the WebViewActivity entry of AppComponent's injector map,
 * each bound to the same component.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new WebViewFactory.
 */
public class WebViewFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public WebViewFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new WebViewFactory(component);
    }


}
