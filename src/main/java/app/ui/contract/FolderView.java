package app.ui.contract;

/**
 * View contract of the folder screen: the picker contract plus the two steps only this screen has.
 */
public interface FolderView extends FolderPickerView {
    /**
     * Checked files were moved out of this folder: tells the user and leaves select mode.
     */
    void onSelectionStart();

    /**
     * Shows the zip progress dialog before the checked files are zipped for sharing.
     */
    void onZipProgressShow();
}
