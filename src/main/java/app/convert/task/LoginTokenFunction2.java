/*
 * Rx step after login: it stores the token from the Login result on the presenter, then returns
 * the repository's getUserInfo() value as the next stage.
 */
package app.convert.task;

import com.ws.convert.data.bean.Login;
import io.reactivex.functions.Function;

public class LoginTokenFunction2 implements Function {
	public final LoginPresenter presenter;

	public LoginTokenFunction2(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object apply(Object obj) throws Exception {
		Login login = (Login) obj;
		this.presenter.setToken(login.getToken());
		return this.presenter.repository.getUserInfo();
	}
}
