/*
 * Sets a ProfileFragment's presenter to a SettingsPresenter over the AppComponent's
 * userRepository. As with HomeFragmentInjector, no androidInjector is assigned.
 */
package app.di;

import app.ui.BaseFragment;
import app.folder.ProfileFragment;

import dagger.android.AndroidInjector;
import app.convert.task.SettingsPresenter;

/**
 * Injector for ProfileFragment. Only the component is kept; the constructor's fragment argument
 * is not stored.
 */
public final class ProfileFragmentInjector implements AndroidInjector {
    /**
     * Read at inject() time, not at construction.
     */
    public final AppComponent component;

    public ProfileFragmentInjector(AppComponent component, ProfileFragment profileFragment) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new SettingsPresenter from
        // userRepository.
        BaseFragment target = (ProfileFragment) arg0;
        // The only field written. userRepository.get() is called again on each inject().
        target.presenter = new SettingsPresenter(component.userRepository.get());
    }
}
