/*
 * Injects a PayActivity: its presenter becomes a new PayPresenter built on the component's shared
 * AppContext, and androidInjector a freshly built dispatcher from AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.PayActivity;

import dagger.android.AndroidInjector;
import app.convert.task.PayPresenter;

public final class PayActivityInjector implements AndroidInjector {
    public final AppComponent component;

    public PayActivityInjector(AppComponent component, PayActivity payActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseActivity target = (PayActivity) arg0;
        // get() on the DoubleCheck-wrapped userRepository returns the same AppContext to every
        // screen.
        target.presenter = new PayPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
