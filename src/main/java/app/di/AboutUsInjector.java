/*
 * Fills an AboutUsActivity's fields: inject creates a new ItemRequestSubscriber presenter over the
 * component's shared AppContext and sets a dispatching injector freshly built by
 * AppComponent.activityInjector.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.AboutUsActivity;

import dagger.android.AndroidInjector;
import app.convert.task.ItemRequestSubscriber;

public final class AboutUsInjector implements AndroidInjector {
    public final AppComponent component;

    public AboutUsInjector(AppComponent component, AboutUsActivity aboutUsActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // Any argument that is not an AboutUsActivity throws ClassCastException before either
        // field is set.
        BaseActivity target = (AboutUsActivity) arg0;
        target.presenter = new ItemRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
