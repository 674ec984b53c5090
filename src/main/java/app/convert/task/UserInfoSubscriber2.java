/*
 * Hands each UserInfo to the login view's onUserInfoLoaded, and returns true from showLoading.
 */
package app.convert.task;

import com.ws.convert.data.bean.UserInfo;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class UserInfoSubscriber2 extends BaseObserver<UserInfo> {

    public final LoginPresenter owner;

    public UserInfoSubscriber2(LoginPresenter owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(UserInfo value) {
        UserInfo userInfo = (UserInfo) value;
        // onComplete is called directly before the UI update, so BaseObserver's completion
        // handling runs first.
        onComplete();
        //Update UI elements
        owner.view.onUserInfoLoaded(userInfo);
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
