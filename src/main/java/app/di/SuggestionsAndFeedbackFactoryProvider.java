/*
 * Supplies the SuggestionsAndFeedbackActivity entry of AppComponent's injector map; each get()
 * returns a new SuggestionsAndFeedbackActivitySubcomponentBuilder over the shared component.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new SuggestionsAndFeedback subcomponent builder.
 */
public class SuggestionsAndFeedbackFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SuggestionsAndFeedbackFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SuggestionsAndFeedbackActivitySubcomponentBuilder(
                component);
    }


}
