/*
 * Gives video screens the same base lifecycle as BaseActivity and adds control of a GSY video
 * player. Subclasses supply the player through getVideoPlayer and its options through
 * getVideoBuilder, then call initVideo2. initVideo2 creates the OrientationUtils, wires the
 * fullscreen button and registers this activity as the player callback. onPrepared then enables
 * rotation according to isFullscreenEnabled and sets isVideoInitialized. That flag, together with
 * isPaused, decides when the player is released and when configuration changes are forwarded.
 * Pause and resume are passed to the current player, and back presses leave fullscreen before
 * closing.
 */
package com.ws.convert.mvp.view;

import app.ui.binding.TitleBarBinding;
import androidx.viewbinding.ViewBinding;
import com.blankj.utilcode.util.ColorUtils;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.ws.convert.R;
import com.ws.convert.event.ToLoginEvent;
import com.ws.convert.event.UserStatusChangedEvent;

import app.ui.BaseView;
import app.ui.FullscreenClickListener;
import app.ui.VideoWorkInfoObserver;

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

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * M is the player type. getVideoPlayer is called without a null check in onPause and onResume, so
 * it must return a player by the first onResume.
 */
public abstract class BaseVideoActivity<T extends ViewBinding, K extends Loadable, M extends GSYBaseVideoPlayer> extends AppCompatActivity
        implements BaseView, HasAndroidInjector, View.OnClickListener, VideoAllCallBack {

    /**
     * Null until initVideo2 runs. Most uses check for null, but onPrepared throws instead, and
     * onConfigurationChanged relies on isVideoInitialized, which onPrepared sets only after
     * confirming this field is non-null.
     */
    public OrientationUtils orientationUtils;
    /**
     * Set in onPrepared on the first player callback and never cleared. It gates player release and
     * configuration forwarding.
     */
    public boolean isVideoInitialized;
    /**
     * True between onPause and onResume; while true, configuration changes are not forwarded to
     * the player.
     */
    public boolean isPaused;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    public Context context;
    public K presenter;
    public T binding;

    public LoadingDialog loadingDialog;

    public TitleBarBinding viewHelper;

    public ActionDialog loginDialog;

    public int workflow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Unlike BaseActivity there is no color hook, so video screens always start with a white,
        // light status bar.
        window.setStatusBarColor(ColorUtils.getColor(R.color.white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        context = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays 0 when the extras or the "WORKFLOW" key are absent.
            workflow = bundle.getInt("WORKFLOW");
        }
        initViews();
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        if (presenter != null) {
            ((BasePresenter) presenter).view = this;
            presenter.load();
        }
        init();

        //获取登录状态
        if (presenter != null) {
            ((BasePresenter) presenter).isLoggedIn();
        }

        // Same version-update observation as BaseActivity, but through VideoWorkInfoObserver,
        // which takes this activity type.
        WorkManager.getInstance(context)
                .getWorkInfosByTagLiveData("TAG_VERSION_UPDATE_WORKER")
                .observe(this, new VideoWorkInfoObserver(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();

        // The presenter is detached first, then the player is released, then the orientation
        // listener is removed.
        if (presenter != null) {
            ((BasePresenter) presenter).detachView();
            presenter = null;
        }
        // Released only after onPrepared has run, because before that the player may not be built.
        if (isVideoInitialized) {
            getVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null){
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // getCurrentPlayer is used so the pause reaches whichever player instance is currently
        // active, including a fullscreen one.
        getVideoPlayer().getCurrentPlayer().onVideoPause();
        if (orientationUtils != null){
            orientationUtils.setIsPause(true);
        }
        // Recorded so onConfigurationChanged skips forwarding while the screen is in the
        // background.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the current player resumes, OrientationUtils is told the pause has
        // ended, and the flag is cleared.
        getVideoPlayer().getCurrentPlayer().onVideoResume();
        if (orientationUtils != null){
            orientationUtils.setIsPause(false);
        }
        isPaused = false;
    }

    /**
     * 在setContentView之前调用，用于初始化视图
     */
    public abstract void initViews();

    public abstract void initStatusBar();

    /**
     * 用于初始化
     */
    public abstract void init();


    /**
     * initVideo2 registers this activity as the callback on this builder and then builds the
     * options into getVideoPlayer().
     */
    public abstract GSYVideoOptionBuilder getVideoBuilder();

    public abstract M getVideoPlayer();

    /**
     * Read on every onPrepared to switch automatic rotation on or off.
     */
    public abstract boolean isFullscreenEnabled();

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading(int stringId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // The id goes both onto the dialog and onto its messageView when that view exists, so a
        // reused dialog updates its text.
        loadingDialog.messageResId = stringId;
        TextView messageView = loadingDialog.messageView;
        if (messageView != null) {
            messageView.setText(stringId);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showDefaultLoading() {
        showLoading(R.string.loading);
    }

    @Override
    public int getWorkflow() {
        return workflow;
    }

    /**
     * BaseView's host is typed BaseActivity, which a video screen is not, so there is none to give.
     * No presenter of the video screens asks for it.
     */
    @Override
    public BaseActivity getHostActivity() {
        return null;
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
                    // When there is no network, the confirm button only shows a toast and does
                    // nothing more.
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

    @Override
    public void onClick(View v) {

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
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void showToast(String content) {
        // Cancelling first makes a new toast replace the old one instead of queueing behind it.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Android 11 需要在设置手动开启权限
        if (requestCode == 1000
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager())) {
            showToastResId(R.string.setting_storage_permission);
        }
    }


    /**
     * Must run before playback callbacks arrive, because onPrepared throws while orientationUtils is null.
     * Rotation stays disabled until onPrepared applies isFullscreenEnabled().
     */
    public void initVideo2() {
        orientationUtils = new OrientationUtils(this, getVideoPlayer(), null);
        // Disabled here so the screen does not rotate before any video is prepared.
        orientationUtils.setEnable(false);
        // A player without a fullscreen button gets no fullscreen listener.
        if (getVideoPlayer().getFullscreenButton() != null) {
            getVideoPlayer().getFullscreenButton().setOnClickListener(new FullscreenClickListener(this));
        }
        // Registers this activity as the callback, so onPrepared, onQuitFullscreen and the empty callbacks are
        // invoked here.
        getVideoBuilder().setVideoAllCallBack(this).build(getVideoPlayer());
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Orientation is restored through backToProtVideo before fullscreen state is checked.
            orientationUtils.backToProtVideo();
        }
        // If backFromWindowFull returns true, the press is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both conditions keep configuration changes away from the player before the first prepare
        // and while the activity is paused.
        if (isVideoInitialized && !isPaused) {
            getVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        // Applied again on each prepare, so a changed isFullscreenEnabled result takes effect with
        // the next video.
        orientationUtils.setEnable(isFullscreenEnabled());
        if (!isVideoInitialized) {
            // Only ever moves from false to true; nothing in this class resets it.
            isVideoInitialized = true;
        }
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            // Leaving fullscreen through the player restores orientation the same way a back press
            // does.
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * This and the remaining callbacks are empty so subclasses override only the events they need.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }
}
