/*
 * Injects a PrivacyAndSecurityActivity: its presenter becomes a new FileRequestSubscriber built on
 * the shared AppContext from userRepository, and androidInjector a dispatcher newly built by
 * AppComponent.activityInjector.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.PrivacyAndSecurityActivity;

import dagger.android.AndroidInjector;
import app.convert.task.FileRequestSubscriber;

public final class PrivacyAndSecurityInjector implements AndroidInjector {
    public final AppComponent component;

    public PrivacyAndSecurityInjector(AppComponent component, PrivacyAndSecurityActivity privacyAndSecurityActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseActivity target = (PrivacyAndSecurityActivity) arg0;
        // Each injection creates its own presenter, while the AppContext it wraps is the single
        // cached instance.
        target.presenter = new FileRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
