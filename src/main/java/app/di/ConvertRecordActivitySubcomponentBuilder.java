/*
 * AndroidInjector.Factory that checks the activity and wraps it with the component in a new
 * ConvertRecordActivityInjector on each create call.
 */
package app.di;

import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for ConvertRecordActivityInjector.
 */
public final class ConvertRecordActivitySubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;

    public ConvertRecordActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // The activity passes through the cast but is not kept by the injector.
        return new ConvertRecordActivityInjector(component, (ConvertRecordActivity) arg0);
    }

}
