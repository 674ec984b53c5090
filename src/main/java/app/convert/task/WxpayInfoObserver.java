/*
 * Saves the payment app ID from each WxpayInfo into preferences under "WX_PAY_APP_ID", then passes
 * the info to the pay presenter's view; it returns true from showLoading.
 */
package app.convert.task;

import com.ws.convert.data.bean.WxpayInfo;

import app.data.AppContext;
import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * WX信息观察者
 */
public class WxpayInfoObserver extends BaseObserver<WxpayInfo> {

    public final PayPresenter presenter;

    public WxpayInfoObserver(PayPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(WxpayInfo o) {
        WxpayInfo t = (WxpayInfo) o;
        AppContext repository = presenter.repository;
        String appId = t.getAppId();
        // Stored before the view callback, so the ID is in preferences by the time onWxpayInfo
        // runs.
        repository.prefsHelper.spUtils.put("WX_PAY_APP_ID", appId);
        presenter.view.onWxpayInfo(t);
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
