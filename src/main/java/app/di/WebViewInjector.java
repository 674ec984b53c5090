/*
 * Injects a WebViewActivity: a new ListRequestSubscriber over the shared AppContext becomes its
 * presenter, and androidInjector receives a dispatcher newly built by AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.WebViewActivity;

import dagger.android.AndroidInjector;
import app.convert.task.ListRequestSubscriber;

public final class WebViewInjector implements AndroidInjector {
    public final AppComponent component;

    public WebViewInjector(AppComponent component, WebViewActivity webViewActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseActivity target = (WebViewActivity) arg0;
        // RegisterInjector uses the same presenter type, but each injection creates its own
        // instance.
        target.presenter = new ListRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
