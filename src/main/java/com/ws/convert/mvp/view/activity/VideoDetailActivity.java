/*
 * Detail screen for one file in a folder. A GIF is shown through Glide in an image view; any other
 * video plays in the GSY player using the Ijk kernel. The screen also lists the name, format,
 * size, date and output folder, and offers rename, move, open, delete and convert actions.
 * initViews builds the binding, then init reads EXTRA_FOLDER_INFO and EXTRA_FILE_INFO and passes
 * the folder to the presenter. Most actions open dialogs that are created on first use, with
 * listener objects that receive this activity; the move action runs as an Rx chain owned by the
 * presenter. The FileSelectionView callbacks update the screen afterwards, and workflow, set by
 * the convert action, decides whether onFileSelected finishes open detail screens.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import app.rx.RxTransformers;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import io.reactivex.Observable;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.event.NewFileAddEvent;
import com.ws.convert.mvp.view.BaseVideoActivity;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.player.CoverVideoPlayer;

import java.io.File;

import app.ui.binding.DetailActivityBinding;

import app.ui.contract.FileSelectionView;

import app.convert.task.FolderRefreshSubscriber;
import app.convert.task.MoveFileFunction;
import app.convert.task.ConvertPresenter3;

import app.ui.binding.TitleBarBinding;

import app.convert.callbacks.VideoDetailOpenClickListener;
import app.convert.callbacks.VideoDetailRenameListener;
import app.convert.callbacks.VideoDetailNameValidator;
import app.convert.callbacks.VideoDetailConvertClickListener;
import app.convert.callbacks.VideoDetailFormatListener;

import app.util.EventBus;
import com.blankj.utilcode.util.TimeUtils;

import app.util.FileHelper;

import app.dialogs.FormatDialog;
import app.dialogs.ActionSheetDialog;
import app.dialogs.ActionDialog;
import app.dialogs.ProgressDialog;

public class VideoDetailActivity extends BaseVideoActivity implements FileSelectionView {

    public static final int placeholder = 0;

    /**
     * Folder passed in by the caller; it is shared with the presenter and passed on when a new
     * detail screen is opened.
     */
    public FolderInfo folder;
    /**
     * File being shown; its path, name and extension drive the player, the labels and every
     * action.
     */
    public FileInfo file;
    public ActionDialog errorDialog;
    public ActionSheetDialog renamePopup;
    public ActionDialog confirmDialog;
    /**
     * Set by the convert action from the current file; sourceFormat and targetFormat are derived
     * from it.
     */
    public OriginFileInfo convertSource;
    public VideoFormat sourceFormat;
    public VideoFormat targetFormat;
    public File outputFile;
    public FFmpegSession ffmpegSession;
    public FormatDialog formatPopup;
    public ProgressDialog resultPopup;

    @Override
    public boolean isFullscreenEnabled() {
        return true;
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public GSYBaseVideoPlayer getVideoPlayer() {
        return ((DetailActivityBinding) binding).player;
    }

    @Override
    public GSYVideoOptionBuilder getVideoBuilder() {
        // Reads file, so it must not be called before init assigns it.
        return new GSYVideoOptionBuilder()
                .setUrl(file.getPath())
                .setCacheWithPlay(true)
                .setVideoTitle(file.getNameNoExtension() + file.getExtension())
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setGSYStateUiListener(new GSYStateUiListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // When the player reports state 7, an error dialog is shown; it is built
                        // once and reused, and its confirm action goes to
                        // VideoDetailOpenClickListener.
                        if (state == 7) {
                            if (errorDialog == null) {
                                errorDialog = new ActionDialog(context);
                                errorDialog.setTitleText(R.string.error);
                                errorDialog.setMessageText(R.string.play_cannot_be_played);
                                errorDialog.confirmListener = new VideoDetailOpenClickListener(VideoDetailActivity.this);
                            }
                            errorDialog.show();
                        }
                    }
                });
    }

    @Override
    public void onSelectionStart() {
        // Shows a toast and closes this screen.
        showToastResId(R.string.save_folder_selection);
        finish();
    }

    @Override
    public void initViews() {
        // Same hand-written binding pattern as the compress screen: id follows each lookup so that
        // the first missing view is named in the exception.
        View view = getLayoutInflater().inflate(2131558451, null, false);
        int id = 2131361984;
        CardView selectionBar = (CardView) ViewBindings.findChildViewById(view, 2131361984);
        if (selectionBar != null) {
            id = 2131362104;
            FancyButton deleteButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362104);
            if (deleteButton != null) {
                id = 2131362109;
                FancyButton convertButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362109);
                if (convertButton != null) {
                    id = 2131362110;
                    FancyButton moveButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362110);
                    if (moveButton != null) {
                        id = 2131362130;
                        FancyButton openButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362130);
                        if (openButton != null) {
                            id = 2131362137;
                            FancyButton renameButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362137);
                            if (renameButton != null) {
                                id = 2131362209;
                                AppCompatImageView gifView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362209);
                                if (gifView != null) {
                                    id = 2131362253;
                                    LinearLayoutCompat infoLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362253);
                                    if (infoLayout != null) {
                                        id = 2131362451;
                                        RelativeLayout gifContainer = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362451);
                                        if (gifContainer != null) {
                                            id = 2131362859;
                                            AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362859);
                                            if (dateText != null) {
                                                id = 2131362860;
                                                AppCompatTextView formatText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                        2131362860);
                                                if (formatText != null) {
                                                    id = 2131362862;
                                                    AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                            2131362862);
                                                    if (nameText != null) {
                                                        id = 2131362863;
                                                        AppCompatTextView sizeText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                2131362863);
                                                        if (sizeText != null) {
                                                            id = 2131362886;
                                                            TextView pathText = (TextView) ViewBindings.findChildViewById(view, 2131362886);
                                                            if (pathText != null) {
                                                                id = 2131362921;
                                                                CoverVideoPlayer player = (CoverVideoPlayer) ViewBindings.findChildViewById(view,
                                                                        2131362921);
                                                                if (player != null) {
                                                                    // The layout root must be a LinearLayoutCompat; the
                                                                    // title bar binds against the same root.
                                                                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                                    binding = new DetailActivityBinding(root, selectionBar,
                                                                            deleteButton, convertButton, moveButton, openButton,
                                                                            renameButton, gifView, infoLayout, gifContainer,
                                                                            dateText, formatText, nameText, sizeText, pathText,
                                                                            player);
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
                }
            }
        }
        // Reached only when some lookup returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void init() {
        // Both extras must be present, or the calls below throw; the presenter must be a
        // ConvertPresenter3 for the cast to succeed.
        Bundle bundle = getIntent().getExtras();
        folder = bundle.getParcelable("EXTRA_FOLDER_INFO");
        file = bundle.getParcelable("EXTRA_FILE_INFO");
        ((ConvertPresenter3) presenter).folderInfo = folder;

        DetailActivityBinding detailBinding = (DetailActivityBinding) binding;
        // The title shows the full name with its extension, at text size 15.
        viewHelper.titleText.setText(file.getNameNoExtension() + file.getExtension());
        viewHelper.titleText.setTextSize(15);
        // The format derived from the extension chooses between the GIF path and the video path.
        VideoFormat videoFormat = VideoFormat.getVideoFormat(file.getExtension());
        // INVISIBLE rather than GONE keeps the hidden view's layout space; Glide shows the
        // placeholder until the GIF loads.
        if (videoFormat.equals(VideoFormat.GIF)) {
            detailBinding.player.setVisibility(View.INVISIBLE);
            detailBinding.gifContainer.setVisibility(View.VISIBLE);
            Glide.with(context).load(file.getPath()).placeholder(R.drawable.ic_image_placeholder).into(detailBinding.gifView);
        }
        else {
            detailBinding.player.setVisibility(View.VISIBLE);
            detailBinding.gifContainer.setVisibility(View.INVISIBLE);
            // The player kernel is chosen before initVideo2, and only on the video path.
            PlayerFactory.setPlayManager(IjkPlayerManager.class);

            // Hides the player's own title and back button, since the screen has its own title
            // bar, and sets a cover from the file before initVideo2.
            detailBinding.player.getTitleTextView().setVisibility(View.GONE);
            detailBinding.player.getBackButton().setVisibility(View.GONE);
            detailBinding.player.setCover(file.getPath(), R.drawable.video_bg);
            initVideo2();
        }
        detailBinding.nameText.setText(file.getNameNoExtension());
        // The format label is derived from the extension, not from the file contents.
        detailBinding.formatText.setText(VideoFormat.extension2VideoFormat(file.getExtension()));
        detailBinding.sizeText.setText(ConvertUtils.byte2FitMemorySize(file.getSize()));
        // getDateAdded is formatted as milliseconds, as yyyy-MM-dd HH:mm.
        detailBinding.dateText.setText(TimeUtils.millis2String(file.getDateAdded(), "yyyy-MM-dd HH:mm"));
        // Shows the app's output directory, not the file's own path.
        detailBinding.pathText.setText(FileHelper.getOutputDir().getPath());
        setClickListeners(new View[]{viewHelper.backButton, detailBinding.gifView, detailBinding.renameButton,
                detailBinding.moveButton, detailBinding.openButton, detailBinding.deleteButton,
                detailBinding.convertButton});
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before dispatching on the view by reference.
        super.onClick(v);
        DetailActivityBinding detailBinding = (DetailActivityBinding) binding;
        if (v == viewHelper.backButton) {
            finish();
        }
        else if (v == detailBinding.gifView) {
            // clicks on the GIF preview are ignored
        }
        else if (v == detailBinding.renameButton) {
            // Rename dialog is built once; its validator and confirm listener both receive this
            // activity.
            if (renamePopup == null) {
                renamePopup = new ActionSheetDialog(context);
                renamePopup.setTitleText(R.string.popup_rename_title);
                renamePopup.setMessageText(R.string.popup_rename_message);
                renamePopup.validator = new VideoDetailNameValidator(this);
                renamePopup.confirmListener = new VideoDetailRenameListener(this);
            }
            // The input is refilled on each open, so it shows the name after any earlier rename.
            renamePopup.setInputText(file.getNameNoExtension());
            renamePopup.show();
        }
        else if (v == detailBinding.moveButton) {
            // Observable.just(1) only triggers the chain: MoveFileFunction does the move, the
            // schedulers transformer is applied, and FolderRefreshSubscriber reports to the
            // presenter's view. The disposable is registered with the presenter.
            ConvertPresenter3 convertPresenter = (ConvertPresenter3) presenter;
            FileInfo fileInfo = file;
            convertPresenter.addDisposable(Observable.just(1).map(new MoveFileFunction(convertPresenter, fileInfo))
                    .compose(RxTransformers.schedulers())
                    .subscribeWith(new FolderRefreshSubscriber(convertPresenter, convertPresenter.view)));
        }
        else if (v == detailBinding.openButton) {
            FileHelper.openFile(file);
        }
        else if (v == detailBinding.deleteButton) {
            // Confirmation dialog for delete is built once; the confirm action goes to
            // VideoDetailConvertClickListener.
            if (confirmDialog == null) {
                confirmDialog = new ActionDialog(context);
                confirmDialog.setTitleText(R.string.dialog_sure_to_delete);
                confirmDialog.confirmListener = new VideoDetailConvertClickListener(this);
            }
            confirmDialog.show();
        }
        else if (v == detailBinding.convertButton) {
            convertSource = OriginFileInfo.getOriginFileInfo(file);
            // onFileSelected checks workflow 10 to decide whether to finish the detail screens.
            workflow = 10;
            if (formatPopup == null) {
                formatPopup = new FormatDialog(context, new VideoDetailFormatListener(this));
            }
            formatPopup.show();
            // The format list is filled only when the source type is 1. The default target is MP4
            // unless the source is already MP4, in which case it is MKV: an MKV source preselects
            // MP4, and an MP4 source preselects MKV.
            if (convertSource.getType() == 1) {
                sourceFormat = VideoFormat.getVideoFormat(convertSource.getExtension());
                if (!sourceFormat.equals(VideoFormat.MP4)) targetFormat = VideoFormat.MP4;
                else targetFormat = VideoFormat.MKV;
                formatPopup.formatAdapter.setList(VideoFormat.getVideoFormatList(sourceFormat, targetFormat));
                formatPopup.setSelectedFormat(targetFormat.getVideoFormat());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Re-reads file, so after a rename the title, the name label and the player source all
        // show the current name and path.
        String name = file.getNameNoExtension() + file.getExtension();
        viewHelper.titleText.setText(name);
        ((DetailActivityBinding) binding).nameText.setText(file.getNameNoExtension());
        ((DetailActivityBinding) binding).player.setUp(file.getPath(), true, name);
    }

    @Override
    public void onFileSelected(FileInfo fileInfo) {
        // Hides the loading indicator and posts NewFileAddEvent through the shared EventBus
        // subject before any navigation.
        dismissLoading();
        EventBus.Holder.INSTANCE.subject.onNext(new NewFileAddEvent());
        // With workflow 10, every VideoDetailActivity is finished, this one included, without
        // animation.
        if (workflow == 10) {
            ActivityUtils.finishActivity(VideoDetailActivity.class, false);
        }
        // The new screen gets the same folder and the selected file. A detail screen opens only
        // for type 1; for any other type nothing opens and the bundle is unused.
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_FOLDER_INFO", folder);
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);
        if (fileInfo.getType() == 1) {
            ActivityUtils.startActivity(bundle, VideoDetailActivity.class);
        }
    }

    @Override
    public void onSelectionEnd() {
        ((DetailActivityBinding) binding).selectionBar.setVisibility(View.VISIBLE);
        // Shows the selection bar again, then shows a toast.
        showToastResId(R.string.selection_end);
    }
}
