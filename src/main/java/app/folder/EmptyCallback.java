package app.folder;

import app.dialogs.MenuDialog;

/**
 * Holds the presenter but overrides no callback methods.
 */
public class EmptyCallback implements MenuDialog.Callback {

    private final FolderPresenter presenter;

    public EmptyCallback(FolderPresenter presenter) {
        this.presenter = presenter;
    }

}
