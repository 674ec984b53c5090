/*
 * An abstract base for screens. onCreate injects dependencies, styles the status bar and reads the
 * "WORKFLOW" extra. It then lets the subclass build binding and presenter in initViews, sets the
 * content view, attaches and loads the presenter, and finally calls init. It also observes the
 * version-update work by tag and supplies the BaseView services presenters call back into: the
 * loading dialog, toasts and the re-login prompt. Subclasses can restyle the status bar by
 * overriding getStatusBarColor and shouldSetLightStatusBar.
 */
package com.ws.convert.mvp.view;

import app.ui.binding.TitleBarBinding;
import com.blankj.utilcode.util.ColorUtils;
import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.event.ToLoginEvent;
import com.ws.convert.event.UserStatusChangedEvent;
import com.ws.convert.mvp.view.activity.GuideActivity;

import app.ui.BaseView;
import app.ui.WorkInfoObserver;

import app.util.EventBus;

import androidx.work.WorkManager;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;

import javax.inject.Inject;

import app.convert.task.BasePresenter;
import app.convert.task.Loadable;

/**
 * T's root becomes the content view. K is cast to BasePresenter wherever it is used, so a
 * presenter that is not a BasePresenter fails with ClassCastException.
 */
public abstract class BaseActivity<T extends ViewBinding, K extends Loadable> extends AppCompatActivity
        implements BaseView, HasAndroidInjector, View.OnClickListener {

    /**
     * Filled by AndroidInjection.inject at the start of onCreate and handed out through
     * androidInjector() for HasAndroidInjector.
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    public Context context;
    public K presenter;
    public T binding;

    public LoadingDialog loadingDialog;

    public TitleBarBinding dialogHelper;

    public TitleBarBinding viewHelper;

    /**
     * Built on the first closeActivity call and reused for later calls, keeping its listener.
     */
    public ActionDialog loginDialog;

    public int workflow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected members exist before the superclass
        // restores any fragments.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window must draw system bar backgrounds and must not be translucent, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ColorUtils.getColor(getStatusBarColor()));
        if (shouldSetLightStatusBar()) {
            // This replaces the decor view's system UI flags with only the light-status-bar flag,
            // which gives dark icons on the default white bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        context = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 when "WORKFLOW" is absent; getWorkflow returns this value.
            workflow = bundle.getInt("WORKFLOW");
        }
        // initViews is expected to assign binding and presenter. Both are null-checked right
        // after, so a subclass may leave either unset here.
        initViews();
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        // The view is attached before load so that anything load triggers can call back into this
        // activity.
        if (presenter != null) {
            ((BasePresenter) presenter).view = this;
            presenter.load();
        }
        // init runs after the content view is set and the presenter is loaded, so subclasses can
        // use both there.
        init();

        //获取登录状态
        ((BasePresenter) presenter).isLoggedIn();

        // The observation is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        WorkManager.getInstance(context)
                .getWorkInfosByTagLiveData("TAG_VERSION_UPDATE_WORKER")
                .observe(this, new WorkInfoObserver(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();

        // detachView unlinks the presenter from this view, and clearing the field drops this
        // activity's reference to it.
        if (presenter != null) {
            ((BasePresenter) presenter).detachView();
            presenter = null;
        }
    }

    /**
     * 在setContentView之前调用，用于初始化视图
     */
    public abstract void initViews();

    /**
     * 用于初始化
     */
    public abstract void init();

    @Override
    public void onRetry() {

    }

    /**
     * 获取宿主Activity
     */
    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void showLoading(int stringId) {
        // A single dialog is created lazily and reused. The new id is stored on it and also
        // written to messageView when that view already exists, so a reused dialog shows the new
        // text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.messageResId = stringId;
        TextView messageView = loadingDialog.messageView;
        if (messageView != null) {
            messageView.setText(stringId);
        }
        loadingDialog.show();
    }

    @Override
    public void showDefaultLoading() {
        showLoading(R.string.loading);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void closeActivity() {
        ((BasePresenter) presenter).setLoggedIn(false);
        ((BasePresenter) presenter).setToken(null);
        EventBus.Holder.INSTANCE.subject.onNext(new UserStatusChangedEvent());

        if (loginDialog == null) {
            loginDialog = new ActionDialog(context);
            loginDialog.setTitleText(R.string.tips);
            loginDialog.setCancelVisible(true);
            loginDialog.setMessageText(StringUtils.getString(R.string.login_status_tips));
            loginDialog.confirmListener = new ActionDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick() {
                    // Confirming while offline only shows a toast. Otherwise ToLoginEvent is
                    // posted when the presenter reports no login, for subscribers to open the
                    // login screen.
                    if (!NetworkUtils.isConnected()) {
                        showToastResId(R.string.no_connectivity);
                        return;
                    }
                    if (!((BasePresenter) presenter).isLoggedIn()) {
                        EventBus.Holder.INSTANCE.subject.onNext(new ToLoginEvent());
                    }
                }
            };
        }
        loginDialog.show();
    }

    public int getStatusBarColor() {
        return R.color.white;
    }

    public boolean shouldSetLightStatusBar() {
        // GuideActivity keeps the light status bar flag off; every other subclass gets it unless
        // it overrides this method.
        return !(this instanceof GuideActivity);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getWorkflow() {
        return workflow;
    }

    /**
     * Dispatching android.app.Activity graph injector.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * 设置点击事件
     */
    public void setClickListeners(View... views) {
        // Each view is routed to this activity's onClick, which is empty here, so subclasses
        // override it to react.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void showToast(String content) {
        // The previous toast is cancelled first, so quick repeated calls replace it instead of
        // queueing.
        ToastUtils.cancel();
        ToastUtils utils = new ToastUtils();
        utils.setMode("dark");//设置默认主题为暗黑
        utils.show(content);
    }

    @Override
    public void showToastResId(int resId) {
        ToastUtils.cancel();
        ToastUtils utils = new ToastUtils();
        utils.setMode("dark");//设置默认主题为暗黑
        utils.show(resId);
    }

    /**
     * 设置toast居中
     */
    public void showCenterToast(int resId) {
        ToastUtils.cancel();
        ToastUtils utils = new ToastUtils();
        utils.setMode("dark");
        // This variant differs from showToastResId only by centering, 15-unit text and the long
        // duration.
        utils.setGravity(Gravity.CENTER, 0, 0);
        utils.setTextSize(15);
        utils.setDurationIsLong(true);
        utils.show(resId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Android 11 需要在设置手动开启权限
        if (requestCode == 1000
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager())) {
            showToastResId(R.string.setting_storage_permission);
        }
    }

}
