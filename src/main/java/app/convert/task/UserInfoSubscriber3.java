/*
 * Passes the loaded UserInfo to the LoginPresenter's view through onUserInfoLoaded, and returns
 * true from isErrorSilent.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.UserInfo;

public class UserInfoSubscriber3 extends BaseObserver<UserInfo> {
	public final LoginPresenter owner;

	public UserInfoSubscriber3(LoginPresenter owner, BaseView view) {
		super(view);
		this.owner = owner;
	}

	@Override
	public void onNext(UserInfo data) {
		// onComplete is called on this observer before the view receives the data.
		onComplete();
		owner.view.onUserInfoLoaded(data);
	}

	@Override
	public boolean isErrorSilent() {
		return true;
	}
}
