/*
 * Injects a VideoDetailActivity through its BaseVideoActivity fields: a new VideoDetailPresenter
 * built on the shared AppContext, and a dispatching injector freshly built by AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.BaseVideoActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import dagger.android.AndroidInjector;
import app.convert.task.VideoDetailPresenter;

public final class VideoDetailInjector implements AndroidInjector {
    public final AppComponent component;

    public VideoDetailInjector(AppComponent component, VideoDetailActivity videoDetailActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseVideoActivity target = (VideoDetailActivity) arg0;
        // Each call creates a new presenter, but the AppContext it receives is the same cached
        // instance every time.
        target.presenter = new VideoDetailPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
