/*
 * Shows the app's about screen: a title, the installed version name and two tappable rows, one
 * that checks a server for a newer version and one that copies the subtitle text to the clipboard.
 * init reads binding and viewHelper, which initViews assigns, so initViews has to run first. The
 * first row subscribes a VersionUpdateObserver to the version check request and registers it with
 * the presenter. onVersionUpdate, from the VersionUpdateView contract, compares version codes and,
 * once the user confirms, enqueues a one-time WorkManager job carrying the download URL and stores
 * its id in the presenter.
 */
package com.ws.convert.mvp.view.activity;

import app.rx.RxTransformers;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.data.bean.VersionUpdate;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.workmanager.VersionUpdateWorker;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.ui.binding.SixViewBinding;

import app.ui.contract.VersionUpdateView;

import app.dialogs.ActionDialog;

import app.file.FileInfoFactory;

import app.convert.task.ItemRequestSubscriber;
import app.convert.task.VersionUpdateObserver;

import app.ui.binding.TitleBarBinding;

public class AboutUsActivity extends BaseActivity<SixViewBinding, ItemRequestSubscriber>
        implements VersionUpdateView {

    @Override
    public void init() {
        ((AppCompatTextView) viewHelper.titleText).setText(StringUtils.getString(2131886107));
        binding.titleText.setText("\u683c\u5f0f\u738b");
        // The version name is passed as a format argument, so the string resource must hold one
        // placeholder for it.
        binding.actionText.setText(StringUtils.getString(2131886111, AppUtils.getAppVersionName()));
        // Only these three views get the shared listener, and each onClick branch below matches
        // one of them.
        setClickListeners(viewHelper.backButton, binding.firstRow, binding.secondRow);
    }

    @Override
    public void onClick(View v) {
        // The base class handles every tap first, before the branches here pick out the three
        // views.
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        } else if (v == binding.firstRow) {
            // Adding the subscription to the presenter's disposables ties the request's lifetime
            // to the presenter instead of leaving it loose.
            presenter.addDisposable(presenter.repository.httpHelper.apiService.checkVersionUpdate()
                    .compose(RxTransformers.response())
                    .compose(RxTransformers.schedulers())
                    .subscribeWith(new VersionUpdateObserver(presenter, presenter.view)));
        } else if (v == binding.secondRow) {
            // Copies whatever the subtitle shows at the moment of the tap, then confirms with a
            // toast.
            CharSequence text = binding.subtitleText.getText();
            ClipboardUtils.copyText(text);
            showToastResId(2131886678);
        }
    }

    @Override
    public void onVersionUpdate(VersionUpdate update) {
        int latestVersionCode = update.getLatestVersionCode();
        int appVersionCode = AppUtils.getAppVersionCode();
        // Only a strictly higher remote code opens the dialog: a latest code of 12 against an
        // installed 12 goes to the else toast, while 13 shows the dialog.
        if (latestVersionCode > appVersionCode) {
            ActionDialog dialog = new ActionDialog(context);
            dialog.setTitleText(2131886238);
            dialog.setMessageText(update.getUpdateContent());
            // START is set on the stored field and, when messageView already exists, on that view
            // too, so the message is left-aligned either way.
            dialog.messageGravity = Gravity.START;
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setGravity(Gravity.START);
            }
            dialog.setConfirmText(2131886201);
            dialog.confirmListener = new ActionDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick() {
                    showToastResId(2131886624);
                    String apkUrl = update.getApkUrl();
                    // Only a connected network is required; the battery, charging, storage and
                    // idle conditions are all switched off.
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(false)
                            .setRequiresCharging(false)
                            .setRequiresStorageNotLow(false)
                            .setRequiresDeviceIdle(false)
                            .build();
                    Data inputData = new Data.Builder()
                            .putString("EXTRA_APK_URL", apkUrl)
                            .build();
                    // With LINEAR backoff, WorkManager waits 10000 ms times the attempt count
                    // before each retry: 10 s, then 20 s, then 30 s. The tag groups this work
                    // under one name.
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(VersionUpdateWorker.class)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                            .setConstraints(constraints)
                            .addTag("TAG_VERSION_UPDATE_WORKER")
                            .setInputData(inputData)
                            .build();
                    // The id is saved before enqueueing, so the presenter holds it as soon as the
                    // work exists.
                    presenter.setUpdateWorkerUuid(request.getId().toString());
                    WorkManager.getInstance(context).enqueue(Collections.singletonList(request));
                }
            };
            dialog.show();
        } else {
            showToastResId(2131886623);
        }
    }

    @Override
    public void initViews() {
        // Binds the layout views one by one and reports the first one that is missing
        View view = getLayoutInflater().inflate(2131558428, null, false);
        // missingId moves forward just before each lookup, so on failure it holds the id that was
        // not found. If secondRow is absent, for example, the message names the second id.
        int missingId = 2131362247;
        LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362247);
        if (firstRow != null) {
            missingId = 2131362272;
            LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362272);
            if (secondRow != null) {
                missingId = 2131362845;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362845);
                if (titleText != null) {
                    missingId = 2131362890;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                            2131362890);
                    if (subtitleText != null) {
                        missingId = 2131362897;
                        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                2131362897);
                        if (actionText != null) {
                            // The inflated view itself is the root, and the title bar binding is
                            // built from that same root.
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            binding = new SixViewBinding(root, firstRow, secondRow, titleText, subtitleText,
                                    actionText);
                            viewHelper = TitleBarBinding.bind(root);
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // text.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
