package app.di;

import app.ui.BaseFragment;
import app.folder.FolderPresenter;

import dagger.android.AndroidInjector;
import app.convert.task.ConvertPresenter2;

/**
 * Injector for FolderPresenter. Only the component is kept; the constructor's fragment argument
 * is not stored.
 */
public final class FolderPresenterInjector implements AndroidInjector {
    public final AppComponent component;

    public FolderPresenterInjector(AppComponent component, FolderPresenter folderPresenter) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new ConvertPresenter2 from
        // userRepository.
        BaseFragment target = (FolderPresenter) arg0;
        target.presenter = new ConvertPresenter2(component.userRepository.get());
    }
}
