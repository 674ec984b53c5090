/*
 * Runnable posted to the UI thread after a batch is saved; it calls onSelectAll on the converting
 * presenter's view.
 */
package app.convert.task;

public class DismissTask implements Runnable {
    public final ConvertFilesFunction2 owner;

    public DismissTask(ConvertFilesFunction2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.view.onSelectAll();
    }
}
