/*
 * Delivers each AlipayInfo to the user presenter's view through onAlipayInfo and returns true from
 * showLoading; it differs from AlipayCheckoutObserver only in the presenter type it holds.
 */
package app.convert.task;

import com.ws.convert.data.bean.AlipayInfo;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * ZFB信息观察者
 */
public class AlipayInfoObserver extends BaseObserver<AlipayInfo> {

    public final UserPresenter presenter;

    public AlipayInfoObserver(UserPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(AlipayInfo o) {
        AlipayInfo t = (AlipayInfo) o;
        presenter.view.onAlipayInfo(t);
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
