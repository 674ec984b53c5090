/*
 * Injects a VideoCompressActivity through its BaseVideoActivity fields: a new ImportPresenter over
 * the shared AppContext, and a dispatching injector rebuilt by AppComponent on each call.
 */
package app.di;

import com.ws.convert.mvp.view.BaseVideoActivity;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import dagger.android.AndroidInjector;
import app.convert.task.ImportPresenter;

public final class VideoCompressInjector implements AndroidInjector {
    public final AppComponent component;

    public VideoCompressInjector(AppComponent component, VideoCompressActivity videoCompressActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseVideoActivity target = (VideoCompressActivity) arg0;
        // The AppContext passed in is the single cached instance from userRepository, while the
        // presenter is new for each injection.
        target.presenter = new ImportPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
