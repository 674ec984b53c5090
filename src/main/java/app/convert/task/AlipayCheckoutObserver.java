/*
 * Hands each AlipayInfo from the checkout stream straight to the pay presenter's view via
 * onAlipayInfo, and returns true from showLoading for this request.
 */
package app.convert.task;

import com.ws.convert.data.bean.AlipayInfo;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * ZFB结账观察者
 */
public class AlipayCheckoutObserver extends BaseObserver<AlipayInfo> {

    public final PayPresenter presenter;

    public AlipayCheckoutObserver(PayPresenter presenter, BaseView view) {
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
