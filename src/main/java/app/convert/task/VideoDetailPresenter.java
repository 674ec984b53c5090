/*
 * Adds no methods; the constructor hands the AppContext to ConvertPresenter3.
 */
package app.convert.task;

import app.data.AppContext;

/**
 * Presenter of the video detail screen (VideoDetailInjector gives it). The screen and its steps
 * (FileRenameMapper, MoveFileFunction, DeleteFileFunction2, ConvertAndSaveTask) work through
 * ConvertPresenter3, so it adds nothing.
 */
public class VideoDetailPresenter extends ConvertPresenter3 {
    public VideoDetailPresenter(AppContext repository) {
        super(repository);
    }
}
