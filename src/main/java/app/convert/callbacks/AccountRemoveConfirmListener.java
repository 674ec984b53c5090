/*
 * Handles the confirm button of the account-removal dialog on AccountRemoveActivity by calling
 * removeAccount through the presenter's repository. The call passes through
 * RxTransformers.response() and then schedulers(), and the subscription is registered with the
 * presenter.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.mvp.view.activity.AccountRemoveActivity;

import app.convert.task.CountRequestSubscriber;
import app.convert.task.ReloadObserver;
import app.data.AppContext;
import app.dialogs.ActionDialog;

/**
 * 账号注销确认监听
 */
public class AccountRemoveConfirmListener implements ActionDialog.ConfirmDialogClickListener {
    public final AccountRemoveActivity activity;

    public AccountRemoveConfirmListener(AccountRemoveActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the remove-account request once the user confirms. ReloadObserver receives the
     * result.
     */
    @Override
    public void onClick() {
        CountRequestSubscriber presenter = activity.presenter;
        AppContext dataManager = presenter.repository;
        // The argument to removeAccount is a string read with StringUtils.getString from a fixed
        // id.
        String value = StringUtils.getString(2131886115);
        // The Disposable from subscribeWith is handed to the presenter's addDisposable rather than
        // kept here.
        presenter.addDisposable(dataManager.httpHelper.apiService.removeAccount(value)
                .compose(RxTransformers.response())
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ReloadObserver(presenter, presenter.view)));
    }
}
