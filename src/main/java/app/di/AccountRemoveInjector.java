/*
 * Injects an AccountRemoveActivity: its presenter becomes a new CountRequestSubscriber built on
 * the AppContext from userRepository, and androidInjector a newly built dispatcher from
 * AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.AccountRemoveActivity;

import dagger.android.AndroidInjector;
import app.convert.task.CountRequestSubscriber;

public final class AccountRemoveInjector implements AndroidInjector {
    public final AppComponent component;

    public AccountRemoveInjector(AppComponent component, AccountRemoveActivity accountRemoveActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseActivity target = (AccountRemoveActivity) arg0;
        // userRepository is wrapped in DoubleCheck, so every screen gets the same AppContext while
        // each injection creates its own presenter.
        target.presenter = new CountRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
