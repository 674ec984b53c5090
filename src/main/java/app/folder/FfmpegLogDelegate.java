package app.folder;

import util.ViewBindings;

public class FfmpegLogDelegate implements i3.g_2 {

    /**
     * The presenter argument is not kept; every log entry is printed.
     */
    public FfmpegLogDelegate(FolderPresenter presenter) {
    }

    @Override
    public void c(i3.f_2 log) {
        ViewBindings.printLog(log);
    }
}
