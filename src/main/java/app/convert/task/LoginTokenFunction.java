/*
 * Stores the token from a Login response on the presenter, then returns the repository's
 * getUserInfo result as the next value, so the token is set before that call.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.ws.convert.data.bean.Login;

public class LoginTokenFunction implements Function {

    public final LoginPresenter owner;

    public LoginTokenFunction(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Login login = (Login) o;

        owner.setToken(login.getToken());

        return owner.repository.getUserInfo();
    }
}
