/*
 * Runnable that carries one progress value to the fragment's conversion dialog, and does nothing
 * when that dialog is null.
 */
package app.folder;

public class ProgressUpdater implements Runnable {

    private final HomeFragment fragment;
    private final int progress;

    public ProgressUpdater(HomeFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (fragment.convertProgressDialog != null)
            fragment.convertProgressDialog.setProgress(progress);
    }
}
