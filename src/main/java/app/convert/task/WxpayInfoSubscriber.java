/*
 * On receiving pay info, saves its app id in shared preferences under WX_PAY_APP_ID, then passes
 * the info to the view's onWxpayInfo.
 */
package app.convert.task;

import app.data.AppContext;
import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.WxpayInfo;

public class WxpayInfoSubscriber extends BaseObserver<WxpayInfo> {
	public final UserPresenter owner;

	public WxpayInfoSubscriber(UserPresenter owner, BaseView view) {
		super(view);
		this.owner = owner;
	}

	@Override
	public void onNext(WxpayInfo info) {
		AppContext repository = owner.repository;
		String appId = info.getAppId();
		// Written before the view callback, so the id is already in preferences when onWxpayInfo
		// runs.
		repository.prefsHelper.spUtils.put("WX_PAY_APP_ID", appId);
		owner.view.onWxpayInfo(info);
	}

	@Override
	public boolean isErrorSilent() {
		return true;
	}
}
