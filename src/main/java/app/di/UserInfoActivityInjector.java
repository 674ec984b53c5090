/*
 * Gives a UserInfoActivity a WechatLoginPresenter over the AppComponent's userRepository, and its
 * androidInjector from the same component.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.UserInfoActivity;

import dagger.android.AndroidInjector;
import app.convert.task.WechatLoginPresenter;

/**
 * Injector for UserInfoActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class UserInfoActivityInjector implements AndroidInjector {
    /**
     * Read on every inject() call, and nothing else is stored.
     */
    public final AppComponent component;

    public UserInfoActivityInjector(AppComponent component, UserInfoActivity userInfoActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new WechatLoginPresenter and a new
        // dispatching injector.
        BaseActivity target = (UserInfoActivity) arg0;
        // userRepository.get() is called on each inject(), never at construction.
        target.presenter = new WechatLoginPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
