/*
 * Hands out FolderActivitySubcomponentBuilder objects, each sharing this provider's AppComponent,
 * as the entry to FolderActivity injection.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Folder subcomponent builder.
 */
public class FolderActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public FolderActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // A new builder is made on every call, and none is reused.
        return new FolderActivitySubcomponentBuilder(component);
    }


}
