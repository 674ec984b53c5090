/*
 * Ignores its input and returns the user-info stream from the repository of the UserPresenter held
 * by the given SignStatusFunction.
 */
package app.convert.task;

import io.reactivex.functions.Function;

public class DelayedFetchFunction implements Function {
    public final SignStatusFunction presenter;

    public DelayedFetchFunction(SignStatusFunction presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return presenter.presenter.repository.getUserInfo();
    }
}
