/*
 * Maps a sign-status result to a fresh user-info request. It ignores the status value, waits three
 * seconds, then flatMaps into DelayedFetchFunction, which reads getUserInfo from the
 * UserPresenter's repository.
 */
package app.convert.task;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.data.bean.UserSignStatusResult;
import com.ws.convert.data.http.response.XResponse;

import java.util.concurrent.TimeUnit;

public class SignStatusFunction implements Function<UserSignStatusResult, Observable<XResponse<UserInfo>>> {

    public final UserPresenter presenter;

    public SignStatusFunction(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<XResponse<UserInfo>> apply(UserSignStatusResult obj) throws Exception {
        // Wait before fetching the user info again
        return Observable.timer(3000L, TimeUnit.MILLISECONDS).flatMap(new DelayedFetchFunction(this));
    }
}
