package app.folder;

import android.content.Intent;

import app.dialogs.MenuDialog;

/**
 * The import menu's callback: album or files, both into the home list.
 */
public class EmptyCallback implements MenuDialog.Callback {

    private final HomeFragment presenter;

    public EmptyCallback(HomeFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * From the album: the multi-select picker of videos and images (position 6).
     */
    @Override
    public void onAlbumClick() {
        presenter.openPicker(6);
    }

    /**
     * From the files: the system document picker, any number of videos, audios and images. The
     * result comes back to HomeFragment.onActivityResult with request code 1001.
     */
    @Override
    public void onFileClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "audio/*", "image/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        presenter.startActivityForResult(intent, 1001);
    }

}
