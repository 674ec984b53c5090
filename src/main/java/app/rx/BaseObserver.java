/*
 * Base observer for Rx chains that ties each step to a BaseView. onStart shows the loading dialog
 * and onComplete dismisses it. onError dismisses the dialog and picks exactly one reaction for the
 * user. Subclasses supply onNext and may override showLoading or isErrorSilent to change these
 * steps.
 */
package app.rx;

import com.ws.convert.R;
import com.ws.convert.data.http.exception.XException;
import com.ws.convert.data.http.response.XResponse;

import java.io.IOException;

import app.ui.BaseView;
import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * The observer of every request and background step: it shows the loading dialog when asked,
 * turns an error into a toast of the user's message and an expired session into
 * view.closeActivity().
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public final BaseView view;
    private final boolean loading;

    /**
     * Defaults to no loading dialog.
     */
    public BaseObserver(BaseView view) {
        this(view, false);
    }

    public BaseObserver(BaseView view, boolean showLoading) {
        this.view = view;
        this.loading = showLoading;
    }

    /**
     * Whether the loading dialog shows while this runs.
     */
    public boolean showLoading() {
        return loading;
    }

    /**
     * Whether a failure is kept from the user (an expired session is still handled).
     */
    public boolean isErrorSilent() {
        return false;
    }

    @Override
    protected void onStart() {
        if (view != null && showLoading()) {
            view.showDefaultLoading();
        }
    }

    /**
     * Rx never delivers both onComplete and onError, so the dialog is dismissed once on either
     * path.
     */
    @Override
    public void onComplete() {
        if (view != null && showLoading()) {
            view.dismissLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no view there is nothing to report to, so the error is dropped, loading dialog
        // included.
        if (view == null) {
            return;
        }
        if (showLoading()) {
            view.dismissLoading();
        }
        // The code is taken from the XException's own code, else from the status of Retrofit's
        // HttpException, else it is 0. For example, an HttpException with status 500 yields 500,
        // which is then compared with CODE_TOKEN_EXPIRED.
        int code = e instanceof XException ? ((XException) e).getCode()
                : e instanceof HttpException ? ((HttpException) e).code() : 0;
        if (code == XResponse.CODE_TOKEN_EXPIRED) {
            view.closeActivity();
        } else if (isErrorSilent()) {
            return;
        } else if (e instanceof XException && ((XException) e).getMessageResId() != 0) {
            view.showToastResId(((XException) e).getMessageResId());
        } else if (e instanceof XException && ((XException) e).getMessage() != null) {
            view.showToast(e.getMessage());
        } else if (e instanceof IOException) {
            view.showToastResId(R.string.no_connectivity);
        } else {
            view.showToastResId(R.string.operation_failed);
        }
    }
}
