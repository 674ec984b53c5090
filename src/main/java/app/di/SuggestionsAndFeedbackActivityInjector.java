/*
 * Gives a SuggestionsAndFeedbackActivity a SuggestionPresenter over the AppComponent's
 * userRepository, and sets its androidInjector from the same component.
 * SuggestionsAndFeedbackActivitySubcomponentBuilder creates these injectors.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.SuggestionsAndFeedbackActivity;

import dagger.android.AndroidInjector;
import app.convert.task.SuggestionPresenter;

/**
 * Injector for SuggestionsAndFeedbackActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class SuggestionsAndFeedbackActivityInjector implements AndroidInjector {
    /**
     * The only state, and both assignments read through it.
     */
    public final AppComponent component;

    public SuggestionsAndFeedbackActivityInjector(AppComponent component, SuggestionsAndFeedbackActivity suggestionsAndFeedbackActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new SuggestionPresenter and a new
        // dispatching injector.
        BaseActivity target = (SuggestionsAndFeedbackActivity) arg0;
        // Both fields are written through the BaseActivity reference, so they are declared in
        // BaseActivity or one of its supertypes.
        target.presenter = new SuggestionPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
