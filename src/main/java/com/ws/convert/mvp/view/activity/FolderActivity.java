/*
 * Shows one folder's files in a list or three-column grid and lets the user search, filter,
 * select, rename, convert, share, move and delete them. init reads the folder from the launching
 * intent, sets up the adapter and empty view, and subscribes to the repository's folder-and-file
 * stream through FolderLoadFunction. showFolder then stores the folder on both the activity and
 * the presenter and redraws the list. Every button is routed through onClick, which builds its
 * dialog on first use and keeps it in a field for reuse. Results from the presenter come back
 * through the FolderView callbacks, which mostly update or dismiss those cached dialogs and leave
 * select mode.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import app.util.FileHelper;
import app.rx.RxTransformers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ws.convert.R;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.edittext.ClearEditText;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.textview.DashTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.binding.ActivityFolderBinding;

import app.ui.contract.FolderView;

import app.convert.task.AddPlaceholderFoldersTask;
import app.convert.task.ConvertPresenter;
import app.convert.task.FolderLoadFunction;
import app.convert.task.ZipFilesFunction;
import app.convert.task.ZipShareObserver;

import app.convert.callbacks.FolderActionListener;
import app.convert.callbacks.FolderAdapterListener;
import app.convert.callbacks.FolderBackPressedCallback;
import app.convert.callbacks.FolderFilterTypeListener;
import app.convert.callbacks.FolderFormatSelectListener;
import app.convert.callbacks.FolderDeleteListener;
import app.convert.callbacks.FolderNameListener;
import app.convert.callbacks.FolderNameValidator;
import app.convert.callbacks.FolderRenameListener;
import app.convert.callbacks.FolderScrollListener;

import app.dialogs.ActionDialog;
import app.dialogs.ActionSheetDialog;
import app.dialogs.FormatDialog;
import app.dialogs.MoveToFolderDialog;
import app.dialogs.ProgressDialog;
import app.dialogs.SingleChoiceDialog;

import app.dispatch.DispatchingCallback;
import app.dispatch.MultiListener;

/**
 * Each dialog and layout-manager field below starts null and is filled on first use, so later code
 * null-checks them rather than assuming a dialog has been shown.
 */
public class FolderActivity extends BaseActivity<ActivityFolderBinding, ConvertPresenter> implements FolderView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read from the intent extra in init and replaced in showFolder, which also copies it to the
     * presenter so both point at the same folder.
     */
    public FolderInfo folderInfo;

    public View emptyView;
    public TextView emptyTextView;

    public FolderInfoAndFileInfoAdapter adapter;

    /**
     * Set when the search bar opens and cleared in exitSearchMode; it toggles in step with
     * adapter.selectionBlocked.
     */
    public boolean isSearchMode = false;

    /**
     * Both managers are built lazily and kept, so toggling the layout back and forth reuses the
     * same instance instead of creating a new one each time.
     */
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;

    public ActionSheetDialog renameDialog;
    public ActionDialog actionDialog;
    public MoveToFolderDialog folderPickerDialog;
    public SingleChoiceDialog filterTypeDialog;

    /**
     * Set by the single-file convert branch of onClick: the source file's details plus the
     * detected source format and the preselected target for its media type.
     */
    public OriginFileInfo originFileInfo;
    public VideoFormat originalVideoFormat;
    public VideoFormat targetVideoFormat;
    public AudioFormat originalAudioFormat;
    public AudioFormat targetAudioFormat;
    public ImageFormat originalImageFormat;
    public ImageFormat targetImageFormat;
    public File outputFile;

    /**
     * Read by the convert progress dialog's cancel action; while it is null, cancelling stops
     * nothing.
     */
    public FFmpegSession ffmpegSession;
    public FormatDialog singleFormatDialog;
    /**
     * Three progress dialogs with separate roles: single-file conversion, zipping for share, and
     * the batch dialog whose cancel stops every listed FFmpeg session.
     */
    public ProgressDialog convertProgressDialog;
    public ProgressDialog zipProgressDialog;
    public FormatDialog batchFormatDialog;
    public ProgressDialog cancelDialog;

    @Override
    public void initViews() {
        // Inflated with no parent and not attached, so the root carries no parent layout params;
        // the binding below is built by hand from this tree.
        View view = getLayoutInflater().inflate(R.layout.activity_folder, null, false);

        // Binds every child view; the first missing one is reported by its resource name.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the view that was not
        // found; the return after building the binding is the only normal way out of this block.
        missingId:
        {
            id = R.id.et_search;
            ClearEditText etSearch = (ClearEditText) ViewBindings.findChildViewById(view, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.btn_back;
            FancyButton btnBack = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_more;
            FancyButton btnMore = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnMore == null) {
                break missingId;
            }
            id = R.id.btn_filter;
            FancyButton btnFilter = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnFilter == null) {
                break missingId;
            }
            id = R.id.btn_convert;
            FancyButton btnConvert = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnConvert == null) {
                break missingId;
            }
            id = R.id.btn_move;
            FancyButton btnMove = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnMove == null) {
                break missingId;
            }
            id = R.id.btn_select;
            FancyButton btnSelect = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnSelect == null) {
                break missingId;
            }
            id = R.id.btn_search;
            FancyButton btnSearch = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.btn_cancel_search;
            FancyButton btnCancelSearch = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnCancelSearch == null) {
                break missingId;
            }
            id = R.id.btn_select_all;
            FancyButton btnSelectAll = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnSelectAll == null) {
                break missingId;
            }
            id = R.id.btn_cancel_select;
            FancyButton btnCancelSelect = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnCancelSelect == null) {
                break missingId;
            }
            id = R.id.btn_share;
            FancyButton btnShare = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.ll_title_bar;
            LinearLayoutCompat llTitleBar = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (llTitleBar == null) {
                break missingId;
            }
            id = R.id.ll_search_bar;
            LinearLayoutCompat llSearchBar = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (llSearchBar == null) {
                break missingId;
            }
            id = R.id.ll_select_bar;
            LinearLayoutCompat llSelectBar = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (llSelectBar == null) {
                break missingId;
            }
            id = R.id.ll_action_bar;
            LinearLayoutCompat llActionBar = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (llActionBar == null) {
                break missingId;
            }
            id = R.id.rl_content;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlContent == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.tv_folder_name;
            DashTextView tvFolderName = (DashTextView) ViewBindings.findChildViewById(view, id);
            if (tvFolderName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root view must be a LinearLayoutCompat or this cast fails, and the arguments
            // must follow the binding constructor's order.
            binding = new ActivityFolderBinding((LinearLayoutCompat) view, etSearch,
                    btnBack, btnMore, btnFilter, btnConvert,
                    btnMove, btnSelect, btnSearch, btnCancelSearch,
                    btnSelectAll, btnCancelSelect, btnShare, llTitleBar,
                    llSearchBar, llSelectBar, llActionBar, rlContent,
                    rvList, tvFolderName, tvTitle);
            return;
        }
        // Reached only by a break above; the exception names the layout id that had no matching
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void init() {
        // Throws if the intent has no extras at all. The same key is used again in onFileSelected
        // when the detail screens are opened.
        folderInfo = (FolderInfo) getIntent().getExtras().getParcelable("EXTRA_FOLDER_INFO");

        // The callback is tied to this activity's lifecycle and starts enabled.
        getOnBackPressedDispatcher().addCallback(this, new FolderBackPressedCallback(this, true));

        // Text changes reach the callback only after 500 ms without typing. Debounce emits on a
        // background scheduler by default, so the result is moved back to the main thread before
        // any view is touched.
        presenter.addDisposable(RxTextView.textChanges(binding.etSearch).debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchingCallback(this, 8)));

        adapter = new FolderInfoAndFileInfoAdapter(new FolderAdapterListener(this));

        // Called with an empty list before the adapter is attached, so the RecyclerView already
        // has the stored layout manager and the adapter already has the sort mode when data
        // arrives.
        updateListLayout(new ArrayList<>(), false);

        binding.rvList.setAdapter(adapter);

        // Inflated against rvList only to get matching layout params; the adapter shows it when
        // the list is empty. Its bottom padding comes from preferences, and -1 is used when the
        // key was never stored.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, binding.rvList, false);
        emptyView.setPadding(0, 0, 0, presenter.repository.prefsHelper.spUtils
                .getInt("EMPTY_VIEW_PADDING_BOTTOM", -1));
        emptyTextView = emptyView.findViewById(R.id.textView);
        adapter.setEmptyView(emptyView);

        binding.rvList.addOnScrollListener(new FolderScrollListener(this));

        ConvertPresenter convertPresenter = (ConvertPresenter) presenter;
        // Loads every folder and file record and maps it with the current folderInfo on the
        // Flowable schedulers. The subscription is kept in the presenter's disposables.
        convertPresenter.addDisposable(convertPresenter.repository.getFolderInfoAndFileInfos()
                .map(new FolderLoadFunction(convertPresenter, folderInfo))
                .compose(RxTransformers.flowableSchedulers()).subscribe(new MultiListener(convertPresenter, 7)));

        // All of these views share the onClick handler below, which tells them apart by identity.
        setClickListeners(binding.btnBack, binding.tvFolderName, binding.btnSearch, binding.btnFilter, binding.btnSelect,
                binding.btnCancelSearch, binding.btnCancelSelect, binding.btnSelectAll, binding.btnConvert, binding.btnShare,
                binding.btnMove, binding.btnMore);
    }

    public final void exitSearchMode() {
        // Does nothing outside search mode, so it is safe to call from cancel and back handling
        // alike.
        if (!isSearchMode) {
            return;
        }

        isSearchMode = false;
        adapter.selectionBlocked = false;

        // Clearing the text fires the debounced text stream from init, so an empty query is
        // emitted about 500 ms later.
        binding.etSearch.setText(null);

        binding.llActionBar.setVisibility(View.VISIBLE);
        binding.llTitleBar.setVisibility(View.VISIBLE);
        binding.llSearchBar.setVisibility(View.GONE);

        // Hides the soft keyboard only when it is showing; the context is assumed to be this
        // Activity.
        if (KeyboardUtils.isSoftInputVisible((Activity) context)) {
            KeyboardUtils.hideSoftInput((Activity) context);
        }
    }

    // Layout mode 1 is a list, 2 is a three-column grid; reverse toggles and stores the mode.
    public final void updateListLayout(List<FolderInfoAndFileInfo> list, boolean reverse) {
        // Example: stored mode 1 with reverse true becomes 2, is saved, every item is stamped 2,
        // and the cached grid manager is applied. A stored value other than 1 or 2 is neither
        // toggled nor applied, and the current layout manager stays in place.
        ConvertPresenter convertPresenter = (ConvertPresenter) presenter;

        int layoutMode = convertPresenter.repository.getLayoutMode();
        if (reverse) {
            if (layoutMode == 1) {
                layoutMode = 2;
            } else if (layoutMode == 2) {
                layoutMode = 1;
            }

            convertPresenter.repository.setLayoutMode(layoutMode);
        }

        for (FolderInfoAndFileInfo object : list) {
            object.setLayoutMode(layoutMode);
        }

        if (layoutMode == 1) {
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(context);

            }
            binding.rvList.setLayoutManager(linearLayoutManager);
        } else if (layoutMode == 2) {
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(context, 3);
            }

            binding.rvList.setLayoutManager(gridLayoutManager);
        }

        // The sort mode is read fresh from the repository on each call, so a changed sort takes
        // effect at the next refresh.
        adapter.sortMode = ((ConvertPresenter) presenter).repository.getSortMode();
        adapter.refreshList(list);
    }

    // Shows the conversion progress dialog; cancelling stops the running FFmpeg session.
    public final void showConvertProgressDialog() {
        // Built once. Each show resets the progress to 0, so a new conversion does not start from
        // the last one's value.
        if (convertProgressDialog == null) {
            convertProgressDialog = new ProgressDialog(context, new ProgressDialog.CancelListener() {
                @Override
                public void onCancel() {
                    if (ffmpegSession != null) {
                        FFmpegKit.cancel(ffmpegSession.getSessionId());
                    }
                }
            });
        }
        convertProgressDialog.show();
        convertProgressDialog.setProgress(0);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, before any of this screen's buttons are matched.
        super.onClick(v);

        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.tvFolderName) {
            // dismissOnConfirm is false, so confirming leaves the dialog open; onConfirm closes it
            // later. The validator and listener receive this activity.
            if (renameDialog == null) {
                renameDialog = new ActionSheetDialog(context);
                renameDialog.setTitleText(R.string.rename);
                renameDialog.setHintRes(R.string.folder_name);
                renameDialog.validator = new FolderNameValidator(this);
                renameDialog.dismissOnConfirm = false;
                renameDialog.confirmListener = new FolderRenameListener(this);
            }

            // Refilled with the current folder name on every open, including after an earlier
            // rename.
            renameDialog.setInputText(folderInfo.getName());

            renameDialog.show();
        } else if (v == binding.btnSearch) {
            // A second tap while searching is ignored. An empty list shows a tip and never enters
            // search mode.
            if (isSearchMode) {
                return;
            }

            if (adapter.getData().size() == 0) {
                showToastResId(R.string.search_empty_tips);
            } else {
                isSearchMode = true;

                // Blocks selection while searching; exitSearchMode lifts the block.
                adapter.selectionBlocked = true;

                binding.llActionBar.setVisibility(View.GONE);
                binding.llTitleBar.setVisibility(View.GONE);
                binding.llSearchBar.setVisibility(View.VISIBLE);

                binding.etSearch.setFocusable(true);
                binding.etSearch.setFocusableInTouchMode(true);
                binding.etSearch.requestFocus();

                // The follow-up step runs 100 ms later through MultiListener, after the search bar
                // has been shown and focused.
                presenter.addDisposable(Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .compose(RxTransformers.schedulers())
                        .subscribe(new MultiListener(this, 11)));
            }
        } else if (v == binding.btnFilter) {
            if (filterTypeDialog == null) {
                filterTypeDialog = new SingleChoiceDialog(context, new FolderFilterTypeListener(this));
            }
            filterTypeDialog.show();

            // The list is filled after show, and the dialog preselects the adapter's current
            // filter type.
            filterTypeDialog.adapter.setList(FilterType.getFilterTypeList());

            filterTypeDialog.selectedItem = adapter.filterType.getFilterType();
        } else if (v == binding.btnSelect) {
            adapter.setSelectMode(true, -1);
        } else if (v == binding.btnCancelSearch) {
            exitSearchMode();
        } else if (v == binding.btnCancelSelect) {
            adapter.setSelectMode(false, -1);
        } else if (v == binding.btnSelectAll) {
            // Acts on the button's current label: the select-all text selects everything, the
            // deselect-all text clears the selection, and any other label does nothing.
            String Result = binding.btnSelectAll.getText().toString();
            if (StringUtils.getString(R.string.selectAll).equals(Result)) {
                adapter.selectAll(true);
            } else if (StringUtils.getString(R.string.deselectAll).equals(Result)) {
                adapter.selectAll(false);
            }
        } else if (v == binding.btnConvert) {
            // Exactly one checked item takes the single-file path with a preselected target. Any
            // other count goes to the batch dialog, whose format family comes from the first
            // item's type.
            List<FolderInfoAndFileInfo> list = (ArrayList<FolderInfoAndFileInfo>) adapter.getCheckedItems();
            if (list.size() == 1) {
                FileInfo fileInfo = list.get(0).getFileInfo();
                originFileInfo = OriginFileInfo.getOriginFileInfo(fileInfo);

                // Types 1, 2 and 3 set the inherited workflow to 7; other types leave it
                // unchanged.
                switch (fileInfo.getType()) {
                    case 1:
                    case 2:
                    case 3:
                        workflow = 7;
                        break;
                }

                if (singleFormatDialog == null) {
                    singleFormatDialog = new FormatDialog(context, new FolderFormatSelectListener(this));
                }
                singleFormatDialog.show();

                // The default target is chosen to differ from the source. Video that is not MP4
                // targets MP4, otherwise MKV. Audio that is not MP3 targets MP3, otherwise AAC. An
                // image that is neither JPG nor JPEG targets JPG, otherwise PNG, so a .png file
                // gets JPG and a .jpeg file gets PNG.
                switch (originFileInfo.getType()) {
                    case 1:
                        originalVideoFormat = VideoFormat.getVideoFormat(originFileInfo.getExtension());

                        if (!originalVideoFormat.equals(VideoFormat.MP4)) {
                            targetVideoFormat = VideoFormat.MP4;
                        } else {
                            targetVideoFormat = VideoFormat.MKV;
                        }

                        singleFormatDialog.formatAdapter.setList(VideoFormat.getVideoFormatList(originalVideoFormat, targetVideoFormat));

                        singleFormatDialog.setSelectedFormat(targetVideoFormat.getVideoFormat());

                        break;

                    case 2:
                        originalAudioFormat = AudioFormat.getAudioFormat(originFileInfo.getExtension());

                        if (!originalAudioFormat.equals(AudioFormat.MP3)) {
                            targetAudioFormat = AudioFormat.MP3;
                        } else {
                            targetAudioFormat = AudioFormat.AAC;
                        }

                        singleFormatDialog.formatAdapter.setList(AudioFormat.getAudioFormatList(originalAudioFormat, targetAudioFormat));

                        singleFormatDialog.setSelectedFormat(targetAudioFormat.getAudioFormat());

                        break;

                    case 3:
                        originalImageFormat = ImageFormat.getImageFormat(originFileInfo.getExtension());

                        if (!originalImageFormat.equals(ImageFormat.JPG) && !originalImageFormat.equals(ImageFormat.JPEG)) {
                            targetImageFormat = ImageFormat.JPG;
                        } else {
                            targetImageFormat = ImageFormat.PNG;
                        }

                        singleFormatDialog.formatAdapter.setList(ImageFormat.getImageFormatList(originalImageFormat, targetImageFormat));

                        singleFormatDialog.setSelectedFormat(targetImageFormat.getImageFormat());

                        break;
                }
            } else {
                // Collects the file records in checked order for the batch flow.
                ArrayList<FileInfo> fileInfos = new ArrayList<>();
                for (FolderInfoAndFileInfo folderInfoAndFileInfo : list) {
                    fileInfos.add(folderInfoAndFileInfo.getFileInfo());
                }

                if (batchFormatDialog == null) {
                    batchFormatDialog = new FormatDialog(context);
                }
                batchFormatDialog.show();

                // Type 1 shows video formats, 2 audio and 3 image; any other type leaves the
                // dialog's previous list in place.
                switch (fileInfos.get(0).getType()) {
                    case 1:
                        batchFormatDialog.formatAdapter.setList(VideoFormat.getVideoFormatList());
                        break;

                    case 2:
                        batchFormatDialog.formatAdapter.setList(AudioFormat.getAudioFormatList());
                        break;

                    case 3:
                        batchFormatDialog.formatAdapter.setList(ImageFormat.getImageFormatList());
                        break;
                }
                // Clears any earlier choice so nothing is preselected. The listener is replaced on
                // each open so it holds this batch's files.
                batchFormatDialog.clearSelection();

                batchFormatDialog.setFormatSelectListener(new FolderNameListener(this, fileInfos));
            }
        } else if (v == binding.btnShare) {
            List<FolderInfoAndFileInfo> list = (ArrayList<FolderInfoAndFileInfo>) adapter.getCheckedItems();

            ArrayList<FileInfo> fileInfos = new ArrayList<>();
            for (FolderInfoAndFileInfo fileInfo : list) {
                fileInfos.add(fileInfo.getFileInfo());
            }

            // A single file is shared directly. Any other count is zipped first.
            if (fileInfos.size() == 1) {
                FileInfo fileInfo = fileInfos.get(0);

                FileHelper.shareFile(fileInfo);
            } else {
                ConvertPresenter convertPresenter = (ConvertPresenter) presenter;
                // The zip progress dialog is shown before the work starts. Observable.just(1) only
                // triggers ZipFilesFunction on the configured schedulers, and the observer
                // receives the result.
                convertPresenter.view.onZipProgressShow();

                convertPresenter.addDisposable(Observable.just(1)
                        .map(new ZipFilesFunction(convertPresenter, fileInfos))
                        .compose(RxTransformers.schedulers())
                        .subscribeWith(new ZipShareObserver(convertPresenter, convertPresenter.view, false)));
            }
        } else if (v == binding.btnMove) {
            // The folder subscription is made only when the picker is first built, so reopening
            // the picker does not add a second stream. Placeholder folders are added before the
            // list is delivered.
            if (folderPickerDialog == null) {
                folderPickerDialog = new MoveToFolderDialog(context, new FolderActionListener(this));

                ConvertPresenter convertPresenter = (ConvertPresenter) presenter;
                convertPresenter.addDisposable(convertPresenter.repository.dbHelper.database.getFileDao().observeFolders()
                        .map(new AddPlaceholderFoldersTask(convertPresenter))
                        .compose(RxTransformers.flowableSchedulers())
                        .subscribe(new DispatchingCallback(convertPresenter, 5)));
            }

            folderPickerDialog.show();
        } else if (v == binding.btnMore) {
            // Built once; its confirm action goes to FolderDeleteListener.
            if (actionDialog == null) {
                actionDialog = new ActionDialog(context);
                actionDialog.setTitleText(R.string.more_action);
                actionDialog.confirmListener = new FolderDeleteListener(this);
            }

            actionDialog.show();
        }
    }

    @Override
    public void onSelectionStart() {
        // Shows the start tip and then leaves select mode.
        showToastResId(R.string.select_start);
        adapter.setSelectMode(false, -1);
    }

    @Override
    public void onSelectAll() {
        // Leaves select mode, scrolls back to the top and hides the loading indicator before the
        // tip appears.
        adapter.setSelectMode(false, -1);
        binding.rvList.smoothScrollToPosition(0);
        dismissLoading();

        showToastResId(R.string.cancel_select_tips);
    }

    @Override
    public void onSelectionCleared() {
        // Closes the batch progress dialog; does nothing if it was never created.
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        // Progress updates are dropped until the batch dialog has been created.
        if (cancelDialog != null) {
            cancelDialog.setProgress(R.string.undergoing, progress);
        }
    }

    @Override
    public void onItemChanged(int current) {
        // Moves the zip dialog's progress to the current item; ignored before that dialog exists.
        if (zipProgressDialog != null) {
            zipProgressDialog.setProgress(R.string.compressing, current);
        }
    }

    @Override
    public void onShowProgress() {
        binding.rvList.smoothScrollToPosition(0);
    }

    @Override
    public void onHideProgress() {
        // Builds and shows the cancellable batch progress dialog. Its cancel dismisses the dialog,
        // cancels each FFmpeg session id, then nulls the list so a second cancel skips that loop.
        // It then disposes the convert observer if it is still live.
        if (cancelDialog == null) {
            cancelDialog = new ProgressDialog(context, new ProgressDialog.CancelListener() {
                @Override
                public void onCancel() {
                    ConvertPresenter convertPresenter = (ConvertPresenter) presenter;
                    convertPresenter.view.onSelectionCleared();

                    if (convertPresenter.sessionIds != null) {
                        for (Long sessionId : convertPresenter.sessionIds) {
                            FFmpegKit.cancel(sessionId);
                        }

                        convertPresenter.sessionIds = null;
                    }

                    if (convertPresenter.convertObserver != null && !convertPresenter.convertObserver.isDisposed()) {
                        convertPresenter.convertObserver.dispose();
                    }
                }
            });
        }
        cancelDialog.show();

        // Resets progress to 0 and the button to cancel on every show, because the dialog is
        // reused.
        cancelDialog.setProgress(R.string.undergoing, 0);
        cancelDialog.setButtonText(R.string.cancel);
    }

    @Override
    public void onPickerClosed() {
        showToastResId(R.string.select_folder_canceled);
    }

    @Override
    public void showFolderList(List<FolderInfo> folders) {
        // The list is stored on the dialog even before its adapter exists, and it is pushed into
        // the adapter only once the adapter is there.
        if (folderPickerDialog != null) {
            folderPickerDialog.folders = folders;
            if (folderPickerDialog.folderAdapter != null) {
                folderPickerDialog.folderAdapter.setList(folders);
            }
        }
    }

    @Override
    public void showFolder(FolderInfo folderInfo, List<FolderInfoAndFileInfo> list) {
        // Keeps the activity and presenter pointing at the same folder, then refreshes the title
        // and the list in the current layout mode.
        this.folderInfo = folderInfo;

        ((ConvertPresenter) presenter).folderInfo = folderInfo;

        binding.tvFolderName.setText(folderInfo.getName());

        updateListLayout(list, false);

        // Clears any leftover search text after the list is redrawn.
        binding.etSearch.setText(null);
    }

    @Override
    public void onFileSelected(FileInfo fileInfo) {
        dismissLoading();

        // The detail screen receives both the folder and the file under fixed keys. Type 1 opens
        // video, 2 audio and 3 image; any other type opens nothing, but select mode is still left
        // and the list scrolled to the top.
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_FOLDER_INFO", folderInfo);
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);

        switch (fileInfo.getType()) {
            case 1:
                ActivityUtils.startActivity(bundle, VideoDetailActivity.class);
                break;

            case 2:
                ActivityUtils.startActivity(bundle, AudioDetailActivity.class);
                break;

            case 3:
                ActivityUtils.startActivity(bundle, ImageDetailActivity.class);
                break;
        }

        adapter.setSelectMode(false, -1);

        binding.rvList.smoothScrollToPosition(0);
    }

    @Override
    public void onZipProgressShow() {
        if (zipProgressDialog == null) {
            // Built once. Cancelling only sets the presenter's progress monitor to cancel all
            // tasks, if that monitor exists.
            zipProgressDialog = new ProgressDialog(context, new ProgressDialog.CancelListener() {
                @Override
                public void onCancel() {
                    ConvertPresenter convertPresenter = (ConvertPresenter) presenter;
                    if (convertPresenter.progressMonitor != null) {
                        convertPresenter.progressMonitor.setCancelAllTasks(true);
                    }
                }
            });
        }

        zipProgressDialog.show();

        // Reset to 0 for each zip; the button text is set to hide.
        zipProgressDialog.setProgress(R.string.compressing, 0);
        zipProgressDialog.setButtonText(R.string.hide);
    }

    @Override
    public void onDeleteDone() {
        showToastResId(R.string.delete_done);
        adapter.setSelectMode(false, -1);
    }

    @Override
    public void onFolderOpened() {
        // Closes the zip progress dialog if it was ever shown.
        if (zipProgressDialog != null) {
            zipProgressDialog.dismiss();
        }
    }

    @Override
    public void onConfirm() {
        // Needed because the rename dialog is built with dismissOnConfirm false.
        renameDialog.dismiss();
    }

    /**
     * Part of the picker contract; no step of this screen calls it (a move reports through
     * onSelectionStart).
     */
    @Override
    public void onCopyDone() {
    }

    /**
     * Part of the picker contract; no step of this screen calls it (a delete reports through
     * onDeleteDone).
     */
    @Override
    public void onRefreshDone() {
    }
}
