package app.folder;

import util.ViewBindings;

public class ImageLogDelegate implements i3.g_2 {

    /**
     * The presenter argument is not kept; every log entry is printed.
     */
    public ImageLogDelegate(FolderPresenter presenter) {
    }

    @Override
    public void c(i3.f_2 log) {
        ViewBindings.printLog(log);
    }
}
