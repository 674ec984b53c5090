package app.folder;

public class ProgressUpdater implements Runnable {

    private final HomeFragment activity;
    private final int progress;

    public ProgressUpdater(HomeFragment activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // A null dialog, whether never shown or already cleared, skips the update.
        if (activity.convertProgressDialog != null)
            activity.convertProgressDialog.setProgress(progress);
    }
}
