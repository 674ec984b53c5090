/*
 * Supplies a new UserInfoActivitySubcomponentBuilder, sharing the held AppComponent, each time
 * get() runs, leading to a UserInfoActivityInjector.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new UserInfo subcomponent builder.
 */
public class UserInfoActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public UserInfoActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // No builder is reused.
        return new UserInfoActivitySubcomponentBuilder(component);
    }


}
