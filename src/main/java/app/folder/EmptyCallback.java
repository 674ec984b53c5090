package app.folder;

import dialogs.StatusDialog;

/**
 * Holds the presenter but overrides no callback methods.
 */
public class EmptyCallback implements StatusDialog.Callback {

    private final FolderPresenter presenter;

    public EmptyCallback(FolderPresenter presenter) {
        this.presenter = presenter;
    }

}
