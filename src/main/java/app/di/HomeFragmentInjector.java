/*
 * Sets a HomeFragment's presenter to a ConvertPresenter2 built from the AppComponent's
 * userRepository. Unlike the activity injectors, it assigns no androidInjector.
 */
package app.di;

import app.ui.BaseFragment;
import app.folder.HomeFragment;

import dagger.android.AndroidInjector;
import app.convert.task.ConvertPresenter2;

/**
 * Injector for HomeFragment. Only the component is kept; the constructor's fragment argument
 * is not stored.
 */
public final class HomeFragmentInjector implements AndroidInjector {
    /**
     * Read when inject() runs, not at construction.
     */
    public final AppComponent component;

    public HomeFragmentInjector(AppComponent component, HomeFragment folderPresenter) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new ConvertPresenter2 from
        // userRepository.
        BaseFragment target = (HomeFragment) arg0;
        // Only the presenter field is written, so any other field of the fragment keeps its
        // previous value.
        target.presenter = new ConvertPresenter2(component.userRepository.get());
    }
}
