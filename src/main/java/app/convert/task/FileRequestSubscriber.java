package app.convert.task;

import app.data.AppContext;
import app.ui.BaseView;

/**
 * Presenter with a plain BaseView; it adds nothing to BasePresenter.
 */
public class FileRequestSubscriber extends BasePresenter<BaseView> {
    public FileRequestSubscriber(AppContext context) {
        super(context);
    }
}
