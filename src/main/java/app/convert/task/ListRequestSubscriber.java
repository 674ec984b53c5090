/*
 * A presenter with a raw view type that only passes the context on to BasePresenter.
 */
package app.convert.task;

import app.data.AppContext;

public class ListRequestSubscriber extends BasePresenter {

    public ListRequestSubscriber(AppContext context) {
        super(context);
    }

}
