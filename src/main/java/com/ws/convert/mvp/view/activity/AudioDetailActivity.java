/*
 * Plays one audio file from the device and offers actions on it: rename, a CopyFileFunction task,
 * share, delete after confirmation, and conversion to another audio format. init reads the folder
 * and file from the intent extras, picks the player kernel from the extension, and fills the
 * player and text views. onClick sends each tap to a dialog or a presenter task; dialogs are built
 * on first use and cached in fields. Results come back through the FileListView callbacks:
 * onRefresh reloads the title and player, onFileSelected opens a produced file, and onEmpty and
 * onDismiss report outcomes.
 */
package com.ws.convert.mvp.view.activity;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.ConvertUtils;
import io.reactivex.Observable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ActivityUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ws.convert.R;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.event.NewFileAddEvent;
import com.ws.convert.mvp.view.BaseVideoActivity;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.player.CoverAudioPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.convert.task.CopyFileFunction;
import app.convert.task.FileActionPresenter;
import app.convert.task.RefreshObserver2;

import app.convert.callbacks.AudioDetailActionListener;
import app.convert.callbacks.AudioDetailOpenListener;
import app.convert.callbacks.AudioFormatSelectListener;
import app.convert.callbacks.AudioNameConfirmListener;
import app.convert.callbacks.AudioNameValidator;

import app.dialogs.ActionDialog;
import app.dialogs.ActionSheetDialog;
import app.dialogs.FormatDialog;
import app.dialogs.ProgressDialog;

import app.ui.binding.AudioPlayerBinding;
import app.ui.contract.FileListView;

import app.file.FileInfoFactory;

import app.util.FileHelper;

import com.arthenica.ffmpegkit.FFmpegSession;

import app.ui.binding.TitleBarBinding;

import app.util.EventBus;
import com.blankj.utilcode.util.TimeUtils;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class AudioDetailActivity extends BaseVideoActivity
        implements FileListView {

    @Override
    public void initViews() {
        // Binds the layout views one by one and reports the first one that is missing
        View view = getLayoutInflater().inflate(2131558430, null, false);
        // There are twelve lookups, and missingId always holds the id of the one being tried. If
        // timeText is absent, for example, nine lookups succeed and the message names the tenth
        // id.
        int missingId = 2131361893;
        CoverAudioPlayer audioPlayer = (CoverAudioPlayer) ViewBindings.findChildViewById(view, 2131361893);
        if (audioPlayer != null) {
            missingId = 2131361984;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131361984);
            if (cardView != null) {
                missingId = 2131362104;
                FancyButton playButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362104);
                if (playButton != null) {
                    missingId = 2131362109;
                    FancyButton nextButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362109);
                    if (nextButton != null) {
                        missingId = 2131362130;
                        FancyButton prevButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362130);
                        if (prevButton != null) {
                            missingId = 2131362137;
                            FancyButton shareButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362137);
                            if (shareButton != null) {
                                missingId = 2131362253;
                                LinearLayoutCompat controlsLayout = (LinearLayoutCompat) ViewBindings
                                        .findChildViewById(view, 2131362253);
                                if (controlsLayout != null) {
                                    missingId = 2131362859;
                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings
                                            .findChildViewById(view, 2131362859);
                                    if (titleText != null) {
                                        missingId = 2131362860;
                                        AppCompatTextView artistText = (AppCompatTextView) ViewBindings
                                                .findChildViewById(view, 2131362860);
                                        if (artistText != null) {
                                            missingId = 2131362862;
                                            AppCompatTextView timeText = (AppCompatTextView) ViewBindings
                                                    .findChildViewById(view, 2131362862);
                                            if (timeText != null) {
                                                missingId = 2131362863;
                                                AppCompatTextView durationText = (AppCompatTextView) ViewBindings
                                                        .findChildViewById(view, 2131362863);
                                                if (durationText != null) {
                                                    missingId = 2131362886;
                                                    TextView lyricsText = (TextView) ViewBindings
                                                            .findChildViewById(view, 2131362886);
                                                    if (lyricsText != null) {
                                                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                        binding = new AudioPlayerBinding(root, audioPlayer, cardView,
                                                                playButton, nextButton, prevButton, shareButton,
                                                                controlsLayout, titleText, artistText, timeText,
                                                                durationText, lyricsText);
                                                        // The title bar binding is built from the same
                                                        // inflated root that the audio binding wraps.
                                                        viewHelper = TitleBarBinding.bind(root);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void init() {
        // Starting this activity needs an extras bundle with EXTRA_FOLDER_INFO and
        // EXTRA_FILE_INFO; onFileSelected builds exactly such a bundle when it opens this class
        // again.
        Bundle bundle = getIntent().getExtras();
        folderInfo = bundle.getParcelable("EXTRA_FOLDER_INFO");
        fileInfo = bundle.getParcelable("EXTRA_FILE_INFO");

        ((FileActionPresenter) presenter).folderInfo = folderInfo;
        // The title is the name without its extension, with the extension appended back by
        // FileInfoFactory.
        String title = FileInfoFactory.appendExtension(fileInfo, new StringBuilder().append(fileInfo.getNameNoExtension()));
        ((AppCompatTextView) viewHelper.titleText).setText(title);
        ((AppCompatTextView) viewHelper.titleText).setTextSize(15);

        // The kernel is a static setting, so this choice stays in effect for other players until
        // it is assigned again.
        if (AudioFormat.getAudioFormat(fileInfo.getExtension()).equals(AudioFormat.AAC)) {
            // Only AAC files get the Ijk kernel; every other format, MP3 included, goes to Exo2.
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        }

        ((AudioPlayerBinding) binding).audioPlayer.getTitleTextView().setVisibility(View.GONE);
        ((AudioPlayerBinding) binding).audioPlayer.getBackButton().setVisibility(View.GONE);
        ((AudioPlayerBinding) binding).audioPlayer.setCover(fileInfo.getPath(), R.drawable.ic_audio_cover);
        // This runs only after fileInfo and the player view are in place, because getVideoBuilder
        // and getVideoPlayer below both read them.
        initVideo2();

        ((AudioPlayerBinding) binding).timeText.setText(fileInfo.getNameNoExtension());
        ((AudioPlayerBinding) binding).artistText.setText(AudioFormat.extension2AudioFormat(fileInfo.getExtension()));
        ((AudioPlayerBinding) binding).durationText.setText(ConvertUtils.byte2FitMemorySize(fileInfo.getSize()));
        ((AudioPlayerBinding) binding).titleText.setText(TimeUtils.millis2String(fileInfo.getDateAdded(), "yyyy-MM-dd HH:mm"));
        ((AudioPlayerBinding) binding).lyricsText.setText(FileHelper.getOutputDir().getPath());

        // Each of these six views has a matching branch in onClick.
        setClickListeners(viewHelper.backButton,
                ((AudioPlayerBinding) binding).controlsLayout,
                ((AudioPlayerBinding) binding).prevButton,
                ((AudioPlayerBinding) binding).shareButton,
                ((AudioPlayerBinding) binding).playButton,
                ((AudioPlayerBinding) binding).nextButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        } else if (v == ((AudioPlayerBinding) binding).controlsLayout) {
            // The rename sheet is built once with a validator and a confirm listener that both
            // hold this activity.
            if (renameDialog == null) {
                renameDialog = new ActionSheetDialog(context);
                renameDialog.setTitleText(2131886226);
                renameDialog.setConfirmText(2131886215);
                renameDialog.validator = new AudioNameValidator(this);
                renameDialog.confirmListener = new AudioNameConfirmListener(this);
            }
            // The input is refilled on every open, outside the null check, so it always shows the
            // current name, even after an earlier rename.
            renameDialog.setInputText(fileInfo.getNameNoExtension());
            renameDialog.show();
        } else if (v == ((AudioPlayerBinding) binding).prevButton) {
            FileActionPresenter actionPresenter = (FileActionPresenter) presenter;
            // The emitted 1 only starts the chain. CopyFileFunction, built with the presenter and
            // fileInfo, does the mapping, and RefreshObserver2 receives the result. The disposable
            // is kept by the presenter.
            actionPresenter.addDisposable(Observable.just(1)
                    .map(new CopyFileFunction(actionPresenter, fileInfo))
                    .compose(RxTransformers.schedulers())
                    .subscribeWith(new RefreshObserver2(actionPresenter, actionPresenter.view)));
        } else if (v == ((AudioPlayerBinding) binding).shareButton) {
            FileHelper.shareFile(fileInfo);
        } else if (v == ((AudioPlayerBinding) binding).playButton) {
            if (deleteDialog == null) {
                deleteDialog = new ActionDialog(context);
                deleteDialog.setMessageText(R.string.dialog_sure_to_delete);
                deleteDialog.confirmListener = new AudioDetailActionListener(this);
            }
            deleteDialog.show();
        } else if (v == ((AudioPlayerBinding) binding).nextButton) {
            // Workflow 11 marks a conversion started from this screen; onFileSelected checks the
            // same value to close the existing detail screens before opening the new file.
            originFile = OriginFileInfo.getOriginFileInfo(fileInfo);
            workflow = 11;
            if (formatDialog == null) {
                // The format dialog and its AudioFormatSelectListener are built once and reused.
                formatDialog = new FormatDialog(context, new AudioFormatSelectListener(this));
            }
            formatDialog.show();
            // The list and preselection are filled only when the original's type is 2, the same
            // check onFileSelected makes before opening this activity.
            if (originFile.getType() == 2) {
                originFormat = AudioFormat.getAudioFormat(originFile.getExtension());
                // The default target avoids the source format: an MP3 original preselects AAC, and
                // any other original preselects MP3.
                targetFormat = originFormat.equals(AudioFormat.MP3) ? AudioFormat.AAC : AudioFormat.MP3;
                formatDialog.formatAdapter.setList(AudioFormat.getAudioFormatList(originFormat, targetFormat));
                formatDialog.setSelectedFormat(targetFormat.getAudioFormat());
            }
        }
    }

    @Override
    public void onRefresh() {
        // The title and player are rebuilt from the current fileInfo, so the player follows
        // fileInfo after it changes.
        String title = FileInfoFactory.appendExtension(fileInfo, new StringBuilder().append(fileInfo.getNameNoExtension()));
        ((AppCompatTextView) viewHelper.titleText).setText(title);
        ((AudioPlayerBinding) binding).timeText.setText(fileInfo.getNameNoExtension());
        ((AudioPlayerBinding) binding).audioPlayer.setUp(fileInfo.getPath(), true, title);
    }

    @Override
    public void onFileSelected(FileInfo fileInfo2) {
        dismissLoading();
        // Emits a NewFileAddEvent on the shared EventBus subject before any screen is finished or
        // started.
        EventBus.Holder.INSTANCE.subject.onNext(new NewFileAddEvent());
        if (workflow == 11) {
            // With workflow 11, every open AudioDetailActivity, this one included, is finished
            // without an exit animation before the new file opens.
            ActivityUtils.finishActivity(AudioDetailActivity.class, false);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_FOLDER_INFO", folderInfo);
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo2);
        // Only a result of type 2 opens a new detail screen; for any other type nothing starts
        // here.
        if (fileInfo2.getType() == 2) {
            ActivityUtils.startActivity(bundle, AudioDetailActivity.class);
        }
    }

    @Override
    public void onEmpty() {
        ((AudioPlayerBinding) binding).cardView.setVisibility(View.VISIBLE);
        showToastResId(2131886670);
    }

    @Override
    public void onDismiss() {
        // The toast is shown first, then the screen closes.
        showToastResId(2131886633);
        finish();
    }

    /**
     * Overriding with an empty body keeps the base class's status bar setup from running on this
     * screen.
     */
    @Override
    public void initStatusBar() {
        // Do nothing
    }

    @Override
    public GSYVideoOptionBuilder getVideoBuilder() {
        // These headers reach the player through setMapHeadData below.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("ee", "33");
        headerMap.put("allowCrossProtocolRedirects", "true");
        // The local file path is the play URL, and the title joins the name and extension with
        // nothing in between.
        return new GSYVideoOptionBuilder()
                .setUrl(fileInfo.getPath())
                .setCacheWithPlay(true)
                .setVideoTitle(fileInfo.getNameNoExtension() + fileInfo.getExtension())
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setAutoFullWithSize(false)
                .setMapHeadData(headerMap)
                .setGSYStateUiListener(new GSYStateUiListener() {
                    @SuppressWarnings("SwitchIntDef")
                    @Override
                    public void onStateChanged(int state) {
                        // Only state 7 is handled; every other state passes through the switch
                        // with no action.
                        switch (state) {
                            // 7 is the player's error state
                            case 7:
                                // The error dialog is built once. It takes
                                // AudioDetailActivity.this, because a plain this here would be the
                                // anonymous listener.
                                if (playErrorDialog == null) {
                                    playErrorDialog = new ActionDialog(context);
                                    playErrorDialog.setMessageText(R.string.play_cannot_be_played);
                                    playErrorDialog.setConfirmText(2131886209);
                                    playErrorDialog.confirmListener = new AudioDetailOpenListener(AudioDetailActivity.this);
                                }
                                playErrorDialog.show();
                                break;
                        }
                    }
                });
    }


    @Override
    public GSYBaseVideoPlayer getVideoPlayer() {
        // Returns the CoverAudioPlayer from the binding, so initViews must already have set
        // binding.
        return ((AudioPlayerBinding) binding).audioPlayer;
    }

    @Override
    public boolean isFullscreenEnabled() {
        // Always true, so full screen is never turned off for this screen.
        return true;
    }

    /**
     * Assigned from the intent in init; the rename, copy, share, delete and convert branches all
     * read fileInfo.
     */
    public FileInfo fileInfo;
    public FolderInfo folderInfo;
    public ActionDialog deleteDialog;

    /**
     * Set only in the format branch when the original's type is 2; otherwise they keep their
     * earlier values.
     */
    public AudioFormat originFormat, targetFormat;
    /**
     * Rebuilt from fileInfo on every tap of the convert button.
     */
    public OriginFileInfo originFile;
    public FormatDialog formatDialog;
    public ActionSheetDialog renameDialog;

    public ProgressDialog progressDialog;
    public FFmpegSession ffmpegSession;
    public File cacheFile;

    /**
     * Built lazily by the state listener in getVideoBuilder and reused on later errors.
     */
    public ActionDialog playErrorDialog;
}
