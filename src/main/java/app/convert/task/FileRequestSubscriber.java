package app.convert.task;

import app.data.AppContext;

/**
 * Presenter with an Object view type; it adds nothing to BasePresenter.
 */
public class FileRequestSubscriber extends BasePresenter<Object> {
    public FileRequestSubscriber(AppContext context) {
        super(context);
    }
}
