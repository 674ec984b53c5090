/*
 * Presenter with no view contract and no behaviour of its own.
 */
package app.convert.task;

import app.data.AppContext;

/**
 * Presenter with an Object view type; it adds nothing to BasePresenter.
 */
public class GuidePresenter extends BasePresenter<Object> {
    public GuidePresenter(AppContext context) {
        super(context);
    }
}
