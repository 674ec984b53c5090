package app.convert.task;

import app.data.AppContext;

/**
 * Presenter with an Object view type; it adds nothing to BasePresenter.
 */
public class FolderRequestSubscriber extends BasePresenter<Object> {
    public FolderRequestSubscriber(AppContext context) {
        super(context);
    }
}
