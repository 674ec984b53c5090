/*
 * Base fragment that ties a ViewBinding and a presenter to its host activity. onAttach finds an
 * injector and injects the fragment before the platform attach runs. onCreateView has the subclass
 * build the binding. onViewCreated sets the activity context, reads the WORKFLOW extra, makes this
 * the presenter's view, calls load and then initViews. onDestroyView drops the binding and
 * onDetach detaches and drops the presenter. It also offers toasts, a reused loading dialog, a
 * network-and-login check and a PermissionX permission request that ends in onPermissionsGranted.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ws.convert.R;
import com.ws.convert.event.ToLoginEvent;
import com.ws.convert.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import app.util.EventBus;
import app.convert.task.BasePresenter;
import app.convert.task.Loadable;
import app.dialogs.LoadingDialog;
import app.dispatch.DispatchingCallback;
import com.blankj.utilcode.util.ColorUtils;
import app.dialogs.BottomPermissionDialog;
import app.dialogs.PermissionDialog;
import com.permissionx.guolindev.PermissionX;
import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public abstract class BaseFragment<T extends ViewBinding, K extends Loadable> extends Fragment implements BaseView, View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set by the subclass in initBinding and cleared in onDestroyView, so it is only usable while
     * the view exists.
     */
    public T binding;
    /**
     * Every use casts this to BasePresenter, so it must be one; it is set to null in onDetach.
     */
    public K presenter;
    /**
     * The host activity, assigned in onViewCreated; closeActivity and getHostActivity cast it to
     * BaseActivity, and the dialogs are built on it.
     */
    public Context context;
    /**
     * Stays 0 unless the host intent carries extras.
     */
    public int workflow;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    public LoadingDialog loadingDialog;

    //检查网络连接状态
    public boolean ensureNetworkAndLogin() {
        // Network is checked first: without a connection a toast is shown and the login check is
        // skipped. When not logged in, a ToLoginEvent goes onto the shared bus subject. Either
        // case returns false.
        boolean checkNetwork = NetworkUtils.isConnected();
        if (!checkNetwork) {
            showToastResId(2131886276);
            return false;
        }
        boolean isLoggedIn = ((BasePresenter) presenter).isLoggedIn();
        if (!isLoggedIn) {
            EventBus eventBus = EventBus.Holder.INSTANCE;
            eventBus.subject.onNext(new ToLoginEvent());
            return false;
        }
        return true;
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRetry() {
    }

    /**
     * Returns the WORKFLOW extra of the host activity rather than a layout resource; 0 when none was passed.
     */
    @Override
    public int getWorkflow() {
        return workflow;
    }

    public abstract void initViews();

    public abstract void initBinding(LayoutInflater inflater, ViewGroup container);

    public void requestPermissions(int requestCode, String... permission) {
        // The requested permissions are put into a set, so duplicates are asked for once.
        ArrayList permissionList = new ArrayList(Arrays.asList(permission));
        HashSet permissionSet = new HashSet(permissionList);
        boolean neverAgain = false;
        HashSet otherPermSet = new HashSet();
        boolean isPermBackgroundLocationSet = permissionSet
                .contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (isPermBackgroundLocationSet) {
            int sdkVersion = Build.VERSION.SDK_INT;
            Context ctx = Objects.requireNonNull(getContext());
            int targetSdkVersion = ctx.getApplicationInfo().targetSdkVersion;
            final int SDK_R = 30;
            // Example: on an API 30 device with target 30, background location is removed from the
            // request; on an API 28 device it is removed as well. On API 29, or on API 30 or later
            // with a target below 30, it stays in the request.
            if (sdkVersion >= SDK_R && targetSdkVersion >= SDK_R) {
                permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                neverAgain = true;
            } else {
                final int SDK_Q = 29;
                if (sdkVersion < SDK_Q) {
                    permissionSet.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    otherPermSet.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }
        }

        PermissionX.init(this)
                .permissions(new ArrayList<String>(permissionSet))
                .explainReasonBeforeRequest()
                .setDialogTintColor(ColorUtils.getColor(R.color.accentColor), ColorUtils.getColor(R.color.accentColor))
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    // The bottom reason dialog is shown only for the call made before the request;
                    // calls with beforeRequest false show nothing.
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(new BottomPermissionDialog(context, deniedList));
                    }
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(new PermissionDialog(context, deniedList)))
                .request((allGranted, grantedList, deniedList) -> {
                    // Once every permission is granted the fragment goes on with the step that asked for them.
                    if (allGranted) {
                        onPermissionsGranted(requestCode);
                    }
                });
    }

    @Override
    public void showToast(String message) {
        // The previous toast is cancelled first so the new message replaces it instead of waiting
        // behind it.
        ToastUtils.cancel();
        ToastUtils utils = new ToastUtils();
        utils.setMode("dark");
        utils.show(message);
    }

    @Override
    public void closeActivity() {
        ((BaseActivity) context).closeActivity();
    }

    @Override
    public BaseActivity getHostActivity() {
        // Throws ClassCastException if the host is not a BaseActivity.
        BaseActivity classHandler = (BaseActivity) context;
        return classHandler;
    }

    /**
     * Looks for a {@link HasAndroidInjector} among the parent fragments, then the activity
     * and finally the activity's application, and injects this fragment with its injector.
     */
    @Override
    public void onAttach(Context context) {
        Fragment fragment = this;
        HasAndroidInjector injector;
        // Walks up the parent fragments and stops at the first injector. Example: for a child of a
        // plain parent fragment inside an injecting activity, the walk reaches null and uses the
        // activity. If neither the activity nor its application provides one,
        // IllegalArgumentException is thrown.
        while (true) {
            fragment = fragment.getParentFragment();
            if (null == fragment) {
                Activity activity = getActivity();
                if (activity instanceof HasAndroidInjector) {
                    injector = (HasAndroidInjector) activity;
                } else {
                    if (!(activity.getApplication() instanceof HasAndroidInjector)) {
                        throw new IllegalArgumentException(
                                String.format("No injector was found for %s", this.getClass().getCanonicalName()));
                    }
                    injector = (HasAndroidInjector) activity.getApplication();
                }
                break;
            }
            if (fragment instanceof HasAndroidInjector) {
                injector = (HasAndroidInjector) fragment;
                break;
            }
        }
        if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
            Log.d("dagger.android.support", String.format("An injector for %s was found in %s",
                    this.getClass().getCanonicalName(), injector.getClass().getCanonicalName()));
        }
        AndroidInjector<Object> fragmentInjector = injector.androidInjector();
        Preconditions.checkNotNull(fragmentInjector, "%s.androidInjector() returned null", injector.getClass());
        // Injection runs before super.onAttach, so injected fields are set before the platform
        // attach.
        fragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        initBinding(inflater, container);
        // initBinding must have assigned binding, or this throws NullPointerException.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != presenter) {
            ((BasePresenter) presenter).detachView();
            presenter = null;
        }
    }

    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        context = getActivity();
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            final String AEWORKFLOG = "WORKFLOW";
            // getInt returns 0 when the key is absent.
            workflow = extras.getInt(AEWORKFLOG);
        }
        if (null != presenter) {
            ((BasePresenter) presenter).view = this;
            presenter.load();
        }
        initViews();
        if (presenter == null) {
            return;
        }
        boolean isLoggedIn = ((BasePresenter) presenter).isLoggedIn();
    }

    @Override
    public void showLoading(int stringResId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // The id is stored on the dialog and written to the text view only if that view already
        // exists.
        loadingDialog.messageResId = stringResId;
        TextView textView = loadingDialog.messageView;
        if (textView != null) {
            textView.setText(stringResId);
        }
        loadingDialog.show();
    }

    @Override
    public void showToastResId(int resourceId) {
        ToastUtils.cancel();
        ToastUtils utils = new ToastUtils();
        utils.setMode("dark");
        utils.show(resourceId);
    }

    @Override
    public void showDefaultLoading() {
        int id = 2131886361;
        showLoading(id);
    }

    @Override
    public void onClick(View v) {
    }

}
