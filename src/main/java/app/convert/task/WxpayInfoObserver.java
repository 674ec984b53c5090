package app.convert.task;

import com.ws.convert.data.bean.WxpayInfo;

import app.data.AppContext;
import app.observer.BaseObserver;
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
    public void onNext(Object o) {
        WxpayInfo t = (WxpayInfo) o;
        AppContext repository = presenter.repository;
        String appId = t.getAppId();
        android.support.v4.media.a_2.q(repository.preferences.store.sharedPreferences, "WX_PAY_APP_ID", appId);
        presenter.view.onWxpayInfo(t);
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
