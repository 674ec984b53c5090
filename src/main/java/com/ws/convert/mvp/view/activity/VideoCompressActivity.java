/*
 * Screen for re-encoding one video with FFmpeg. It previews the source in a GSY player and lets
 * the user set a quality level on a seek bar, an output resolution and a name, then starts an
 * asynchronous libx264 encode. initViews must run before init, because init reads the binding and
 * title-bar helper that initViews builds. init needs the EXTRA_ORIGIN_FILE_INFO extra, which
 * getVideoBuilder also reads through originFile. The fields crf and resolution are shared state:
 * the seek listener, the popup listeners and the reset button change them, and the convert branch
 * of onClick turns them into FFmpeg arguments.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ActivityUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.blankj.utilcode.util.LogUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.VideoResolutionSize;
import com.ws.convert.mvp.view.BaseVideoActivity;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.player.CoverVideoPlayer;
import com.ws.convert.widget.popup.InputPopup;

import app.util.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CompressActivityBinding;

import app.ui.contract.FileDetailView;

import app.ui.binding.TitleBarBinding;

import app.convert.callbacks.SessionCallbacks;

import app.convert.callbacks.VideoCompressSeekListener;
import app.convert.callbacks.VideoCompressInputListener;
import app.convert.callbacks.VideoCompressPopupListener;
import app.convert.callbacks.VideoCompressListener;
import app.convert.callbacks.VideoCompressEncodeCallback;
import app.convert.callbacks.VideoCompressProgressHandler;
import app.convert.callbacks.VideoCompressCancelListener;

import app.dialogs.ProgressDialog;
import app.dialogs.SelectionDialog;

public class VideoCompressActivity extends BaseVideoActivity implements FileDetailView {

    public static final int placeholder = 0;

    /**
     * Source video read from the intent in init; its path is both the player URL and the FFmpeg
     * input.
     */
    public OriginFileInfo originFile;
    /**
     * Chosen output size; DEFAULT means no scale filter is added to the command.
     */
    public VideoResolutionSize resolution;
    /**
     * Handle returned by the latest executeAsync call; each convert click replaces it.
     */
    public FFmpegSession ffmpegSession;
    public File outputFile;
    /**
     * The three popups are created on first use and then reused, so their listeners are attached
     * only once.
     */
    public InputPopup inputPopup;
    public SelectionDialog resolutionPopup;
    public ProgressDialog progressPopup;
    /**
     * libx264 constant rate factor (0 to 51, where lower means higher quality and larger output);
     * 29 is both the starting value and the reset value.
     */
    public int crf = 29;

    @Override
    public boolean isFullscreenEnabled() {
        return true;
    }

    /**
     * Empty override that replaces the base-class status-bar setup with nothing.
     */
    @Override
    public void initStatusBar() {
    }

    @Override
    public GSYBaseVideoPlayer getVideoPlayer() {
        // Read from the binding, so this is valid only after initViews has run.
        return ((CompressActivityBinding) binding).player;
    }

    @Override
    public GSYVideoOptionBuilder getVideoBuilder() {
        // Reads originFile, so it must not be called before init assigns that field.
        return new GSYVideoOptionBuilder()
                .setUrl(originFile.getPath())
                .setCacheWithPlay(true)
                .setVideoTitle(originFile.getNameNoExtension() + originFile.getExtension())
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public void showFileDetail(FileInfo fileInfo) {
        // Opens the detail screen for the result file and finishes this one, so going back does
        // not return to the compress screen.
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);
        ActivityUtils.startActivity(bundle, VideoDetailActivity.class);
        finish();
    }

    @Override
    public void initViews() {
        // Hand-written view binding: inflates the layout and looks up each required child in turn.
        View view = getLayoutInflater().inflate(2131558450, null, false);
        // id is updated before each lookup, so when a lookup returns null the nested ifs fall
        // through with id holding that missing view's ID.
        int id = 2131362128;
        FancyButton resetButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362128);
        if (resetButton != null) {
            id = 2131362140;
            FancyButton convertButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362140);
            if (convertButton != null) {
                id = 2131362269;
                LinearLayoutCompat resolutionButton = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362269);
                if (resolutionButton != null) {
                    id = 2131362470;
                    SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362470);
                    if (progressBar != null) {
                        id = 2131362874;
                        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362874);
                        if (nameText != null) {
                            id = 2131362885;
                            AppCompatTextView resolutionText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362885);
                            if (resolutionText != null) {
                                id = 2131362921;
                                CoverVideoPlayer player = (CoverVideoPlayer) ViewBindings.findChildViewById(view, 2131362921);
                                if (player != null) {
                                    // The layout root must be a LinearLayoutCompat, or this cast
                                    // throws ClassCastException.
                                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                                    binding = new CompressActivityBinding(root, resetButton, convertButton,
                                            resolutionButton, progressBar, nameText, resolutionText, player);
                                    // Binds the title bar against the same root; its backButton is
                                    // used in init and onClick.
                                    viewHelper = TitleBarBinding.bind(root);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message names that resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void init() {
        // getExtras() is null when the intent carries no extras, so the caller must supply
        // EXTRA_ORIGIN_FILE_INFO.
        originFile = getIntent().getExtras().getParcelable("EXTRA_ORIGIN_FILE_INFO");

        CompressActivityBinding compressBinding = (CompressActivityBinding) binding;
        compressBinding.player.getTitleTextView().setVisibility(View.GONE);
        compressBinding.player.getBackButton().setVisibility(View.GONE);
        compressBinding.player.setCover(originFile.getPath(), R.drawable.video_bg);
        // Runs after originFile is set and after the player's title, back button and cover are
        // configured.
        initVideo2();

        compressBinding.nameText.setText(originFile.getNameNoExtension());
        // The bar position is 51 - crf, so crf 29 shows as 22 and higher bar positions stand for
        // lower crf values.
        compressBinding.progressBar.setProgress(51 - crf);
        compressBinding.progressBar.setOnSeekBarChangeListener(new VideoCompressSeekListener(this));
        resolution = VideoResolutionSize.DEFAULT;
        compressBinding.resolutionText.setText(resolution.getResolutionSize());
        // A single listener serves all five views, and onClick tells them apart by reference.
        setClickListeners(new View[]{viewHelper.backButton, compressBinding.nameText, compressBinding.resetButton,
                compressBinding.resolutionButton, compressBinding.convertButton});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        CompressActivityBinding compressBinding = (CompressActivityBinding) binding;
        if (v == viewHelper.backButton) {
            finish();
        }
        else if (v == compressBinding.nameText) {
            if (inputPopup == null) {
                inputPopup = new InputPopup(context);
                inputPopup.titleView.setText(R.string.popup_input_title);
                inputPopup.inputEditText.setHint(R.string.popup_input_hint);
                inputPopup.validator = new VideoCompressPopupListener(this);
                inputPopup.confirmListener = new VideoCompressInputListener(this);
            }
            EditText editText = inputPopup.inputEditText;
            // Prefills the current name and puts the cursor at its end on every open.
            editText.setText(compressBinding.nameText.getText().toString());
            editText.setSelection(editText.getText().length());
            inputPopup.showPopupWindow();
        }
        else if (v == compressBinding.resetButton) {
            // Reset restores only the quality; the resolution and name stay as they are.
            crf = 29;
            compressBinding.progressBar.setProgress(51 - crf);
        }
        else if (v == compressBinding.resolutionButton) {
            if (resolutionPopup == null) {
                resolutionPopup = new SelectionDialog(context, new VideoCompressListener(this));
            }
            // The title, selection and list are set after show() on every open, so the dialog
            // marks the current resolution.
            resolutionPopup.show();
            resolutionPopup.titleView.setText(R.string.video_resolution);
            resolutionPopup.selectedItem = resolution.getResolutionSize();
            resolutionPopup.adapter.setList(VideoResolutionSize.getResolutionSizeList());
        }
        else if (v == compressBinding.convertButton) {
            if (progressPopup == null) {
                progressPopup = new ProgressDialog(context, new VideoCompressCancelListener(this));
            }
            progressPopup.show();
            // Each run restarts the dialog at 0 with the begin text.
            progressPopup.setProgress(R.string.compress_begin, 0);
            progressPopup.setButtonText(R.string.extract_button_stop);

            outputFile = FileHelper.createOutputFile(originFile.getNameNoExtension(), originFile.getExtension());
            // Argument order is overwrite (-y), input, H.264 video at the current crf, an optional
            // scale filter, audio copied without re-encoding, then the output. With crf 29 and
            // DEFAULT the result is -y -i "in" -c:v libx264 -crf 29 -c:a copy "out".
            List<String> args = new ArrayList<>();
            args.add("-y");
            args.add("-i");
            // The quotes keep a path that contains spaces as one argument once the list is joined
            // into a single command string.
            args.add("\"" + originFile.getPath() + "\"");
            args.add("-c:v");
            args.add("libx264");
            args.add("-crf");
            args.add(String.valueOf(crf));
            // Scaling is added only for a non-default resolution.
            if (!resolution.equals(VideoResolutionSize.DEFAULT)) {
                args.add("-vf");
                args.add("scale=" + resolution.getScale());
            }
            args.add("-c:a");
            args.add("copy");
            args.add("\"" + outputFile.getPath() + "\"");
            String command = FFmpegKitConfig.argumentsToString(args.toArray(new String[0]));
            LogUtils.d("cmd: " + command);
            // Returns at once; the completion, log and statistics callbacks (in FFmpegKit's
            // parameter order) each receive this activity.
            ffmpegSession = FFmpegKit.executeAsync(command, new VideoCompressEncodeCallback(this), new SessionCallbacks(this), new VideoCompressProgressHandler(this));
        }
    }
}
