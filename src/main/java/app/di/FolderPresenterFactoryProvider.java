package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new FolderPresenterFactory.
 */
public class FolderPresenterFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public FolderPresenterFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new FolderPresenterFactory(component);
    }


}
