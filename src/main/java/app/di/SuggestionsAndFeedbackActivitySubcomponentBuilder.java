/*
 * Turns a non-null SuggestionsAndFeedbackActivity into a SuggestionsAndFeedbackActivityInjector
 * bound to this builder's AppComponent. SuggestionsAndFeedbackActivityBuilderProvider is not the
 * source here; instances are built with a component directly.
 */
package app.di;

import com.ws.convert.mvp.view.activity.SuggestionsAndFeedbackActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for SuggestionsAndFeedbackActivityInjector.
 */
public final class SuggestionsAndFeedbackActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * The same component goes into every injector created.
     */
    public final AppComponent component;

    public SuggestionsAndFeedbackActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Returns a new injector on each call. The activity reaches the injector's constructor but
        // is not kept there.
        return new SuggestionsAndFeedbackActivityInjector(component, (SuggestionsAndFeedbackActivity) arg0);
    }

}
