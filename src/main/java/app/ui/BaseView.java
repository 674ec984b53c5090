package app.ui;

import com.ws.convert.mvp.view.BaseActivity;

/**
 * View contract for toasts, loading dialogs and closing the host activity.
 */
public interface BaseView {
    void showToast(String message);
    void showLoading(int parentId);
    void showToastResId(int textId);
    void dismissLoading();

    void showDefaultLoading();
    void onRetry();

    int getWorkflow();
    void closeActivity();
    BaseActivity getHostActivity();
}
