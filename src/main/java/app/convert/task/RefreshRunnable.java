/*
 * Posted to the UI thread by ConvertFilesFunction after the converted files are inserted; calls
 * the view's onSelectAll.
 */
package app.convert.task;

public class RefreshRunnable implements Runnable {

    public final ConvertFilesFunction owner;

    public RefreshRunnable(ConvertFilesFunction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.view.onSelectAll();
    }
}
