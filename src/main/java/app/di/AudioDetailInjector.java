/*
 * Injects an AudioDetailActivity through its BaseVideoActivity fields: a new FileActionPresenter
 * over the shared AppContext, plus a dispatching injector rebuilt by AppComponent for this call.
 */
package app.di;

import com.ws.convert.mvp.view.BaseVideoActivity;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import dagger.android.AndroidInjector;
import app.convert.task.FileActionPresenter;

public final class AudioDetailInjector implements AndroidInjector {
    public final AppComponent component;

    public AudioDetailInjector(AppComponent component, AudioDetailActivity audioDetailActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast to AudioDetailActivity throws ClassCastException for other types; the field
        // writes go through the BaseVideoActivity view.
        BaseVideoActivity target = (AudioDetailActivity) arg0;
        target.presenter = new FileActionPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
