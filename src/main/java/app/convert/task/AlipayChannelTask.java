/*
 * Maps each incoming Long, which it never reads, to a sign-status query for "ali" made through the
 * owner's repository API service.
 */
package app.convert.task;

import io.reactivex.functions.Function;

public class AlipayChannelTask implements Function {

    public final AlipayStatusObserver presenter;

    public AlipayChannelTask(AlipayStatusObserver presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Long t = (Long) o;
        return presenter.owner.repository.httpHelper.apiService.querySignStatus("ali");
    }
}
