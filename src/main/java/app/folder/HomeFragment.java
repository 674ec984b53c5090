/*
 * Drives the home screen: a list of folders and files with search, filter, selection, conversion,
 * sharing and moving, plus a row of shortcut buttons that each ask for storage permission and then
 * open a media picker. initBinding looks up every view. initViews then sets button widths, the
 * back handler, the debounced search stream, the adapter, the list load and the click listeners.
 * onClick dispatches each button, and the presenter calls back through the FileManagerView methods
 * to show or update progress dialogs, refresh the list or open detail screens. Dialogs are created
 * on first use and reused, so each opening resets their content. The conversion state in
 * originFileInfo, the from and to formats, targetFile and convertTask is shared by
 * showFormatDialog, the FFmpeg callbacks and the cancel listeners.
 */
package app.folder;

import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import app.rx.RxTransformers;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.SetActivity;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;
import com.ws.convert.widget.edittext.ClearEditText;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.scrollview.OverHorizontalScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lingala.zip4j.progress.ProgressMonitor;

import app.ui.BaseFragment;
import app.ui.binding.SearchHomeBinding;
import app.ui.contract.FileManagerView;
import app.convert.task.AddPlaceholderFolderFunction;
import app.convert.task.ConvertPresenter2;
import app.convert.task.ConvertSubscriber;
import app.convert.task.ImportFilesTask;
import app.convert.task.ImportMediaFunction;
import app.convert.task.LoadHomeListTask;
import app.convert.task.ToastResultSubscriber;
import app.convert.task.ZipExportMapper;
import app.convert.task.ZipShareObserver2;
import app.convert.callbacks.SessionCallbacks;
import app.callback.ErrorCallback;
import app.dialogs.ActionDialog;
import app.dialogs.ActionSheetDialog;
import app.dialogs.FormatDialog;
import app.dialogs.MenuDialog;
import app.dialogs.MoveToFolderDialog;
import app.dialogs.ProgressDialog;
import app.dialogs.SingleChoiceDialog;
import app.dispatch.MultiListener;
import com.luck.picture.lib.utils.DateUtils;
import app.media.PictureImageLoader;
import app.rx.BaseObserver;
import app.util.FileHelper;

public class HomeFragment extends BaseFragment<SearchHomeBinding, ConvertPresenter2> implements FileManagerView{
    public static final int STATE_DEFAULT = 0;
    public static final int INITIAL_POSITION=0;
    /**
     * The label inside emptyView, looked up in initViews.
     */
    public TextView emptyText;
    public View emptyView;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public FolderInfoAndFileInfoAdapter folderAdapter;
    /**
     * Progress for a single-file conversion, created by showConvertProgress; its cancel button
     * stops convertTask.
     */
    public ProgressDialog convertProgressDialog;
    /**
     * Progress for a batch conversion, created by onHideProgress, updated by onProgressChanged and
     * closed by onSelectionCleared.
     */
    public ProgressDialog convertDialog;
    /**
     * Progress for zipping, opened by onDeleteDone, updated by onItemChanged and closed by
     * onFolderOpened.
     */
    public ProgressDialog zipProgressDialog;
    /**
     * Format picker for one file; its listener reads originFileInfo when a format is confirmed.
     */
    public FormatDialog convertFormatDialog;
    /**
     * Format picker for several files; its listener is replaced on every opening with one that
     * holds the current file list.
     */
    public FormatDialog batchConvertFormatDialog;
    /**
     * Confirm dialog for filterButton3, titled with dialog_sure_to_delete and confirmed through
     * ConvertClickListener.
     */
    public ActionDialog sortDialog;
    public MoveToFolderDialog moveToFolderDialog;
    public ActionSheetDialog actionSheetDialog;
    /**
     * Source of the next single-file conversion; set by the one-checked-item path in onClick or by
     * the picker, then read by showFormatDialog and its listener.
     */
    public OriginFileInfo originFileInfo;
    /**
     * Filter chooser; its list and current choice are reset on every opening.
     */
    public SingleChoiceDialog singleChoiceDialog;
    //视频格式
    public VideoFormat fromVideoFormat;
    /**
     * Each to* field starts as the target preselected by showFormatDialog and is replaced by the
     * format the user confirms; each from* field holds the source's format.
     */
    public VideoFormat toVideoFormat;
    //音频格式
    public AudioFormat fromAudioFormat;
    public AudioFormat toAudioFormat;
    //图像格式
    public ImageFormat fromImageFormat;
    public ImageFormat toImageFormat;
    public File targetFile;
    public FFmpegSession convertTask;
    /**
     * True while the search bar replaces the sections; set in onClick and cleared only by
     * exitSearchMode.
     */
    public boolean searchModel=false;
    /**
     * Import menu shown for position 6 once the permission is granted.
     */
    public MenuDialog menuDialog;

    @Override
    public void onFolderNameExists(){
        // Only shows a toast; the new-folder dialog does not close on confirm, so it stays open
        // for another name.
        showToastResId(2131886639);
    }

    /**
     * Dispatches every registered button by comparing identity; a view matching no branch is
     * ignored. The buttons fall into three groups: screen launches, permission requests that
     * resume in onPermissionsGranted, and dialog or adapter actions on the current list.
     */
    @Override
    public void onClick(View view){
        if(view == binding.filterButton15){
            ActivityUtils.startActivity(SetActivity.class);
        }else if(view == binding.filterButton18){
            // Each button passes its own request code 1 to 6. The same numbers are the positions
            // handled in onPermissionsGranted and openPicker, so they must stay in step.
            requestPermissions(1,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else if(view == binding.filterButton1){
            requestPermissions(2,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else if(view == binding.filterButton6){
            requestPermissions(3,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else if(view == binding.filterButton17){
            requestPermissions(4,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else if(view == binding.filterButton19){
            requestPermissions(5,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else if(view == binding.filterButton7){
            requestPermissions(6,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else if(view == binding.filterButton2){
            ActivityUtils.startActivity(ConvertRecordActivity.class);
        }else if(view == binding.filterButton11){
            // Search mode is only entered when the list has items; with an empty list a toast is
            // shown and the layout is left as is.
            if(!searchModel){
                if(folderAdapter.getData().size()==0){
                    showToastResId(2131886649);
                }else{
                    searchModel=true;
                    // Selection is blocked while searching. exitSearchMode reverses this line and
                    // the visibility changes below, so the two must stay in step.
                    folderAdapter.selectionBlocked=true;
                    binding.sectionLayout6.setVisibility(View.GONE);
                    binding.sectionLayout3.setVisibility(View.GONE);
                    binding.sectionLayout1.setVisibility(View.GONE);
                    binding.sectionLayout2.setVisibility(View.GONE);
                    binding.sectionLayout4.setVisibility(View.VISIBLE);
                    // Focusability is switched on before requestFocus, because requestFocus fails
                    // on a view that cannot take focus.
                    binding.searchEdit.setFocusable(true);
                    binding.searchEdit.setFocusableInTouchMode(true);
                    binding.searchEdit.requestFocus();
                    // The follow-up step runs 100 ms later on its own timer, not in the same frame
                    // as the focus request.
                    presenter.addDisposable(Observable.timer(100L,TimeUnit.MILLISECONDS).compose(RxTransformers.schedulers()).subscribe(time -> { if (!KeyboardUtils.isSoftInputVisible((Activity) context)) KeyboardUtils.toggleSoftInput(); }));
                }
            }
        }else if(view == binding.filterButton10){
            // Built once; the validator and the listener hold this fragment, so they stay valid
            // across openings.
            if(actionSheetDialog==null){
                actionSheetDialog=new ActionSheetDialog(context);
                actionSheetDialog.setTitleText(com.ws.convert.R.string.dialog_new_folder_title);
                actionSheetDialog.setHintRes(2131886216);
                actionSheetDialog.validator=new NameValidator(this);
                // The dialog stays open after confirm, so an input that fails validation keeps the
                // dialog up; it is closed explicitly through onFolderCreated.
                actionSheetDialog.dismissOnConfirm=false;
                actionSheetDialog.confirmListener=new CreateFolderListener(this);
            }
            // The dialog is reused, so the previous input is cleared on every open; editText is
            // null-checked because it may not exist before the first show.
            actionSheetDialog.inputText=null;
            if(actionSheetDialog.editText!=null){
                actionSheetDialog.editText.setText(null);
            }
            actionSheetDialog.show();
        }else if(view == binding.filterButton4){
            if(singleChoiceDialog==null){
                // Created once, with a FilterSelectListener bound to this fragment.
                singleChoiceDialog=new SingleChoiceDialog(context,new FilterSelectListener(this));
            }
            singleChoiceDialog.show();
            // The filter list and the adapter's current filter are set on every open, so the
            // dialog reflects the active filter rather than the last tap.
            singleChoiceDialog.adapter.setList(FilterType.getFilterTypeList());
            singleChoiceDialog.selectedItem=folderAdapter.filterType.getFilterType();
        }else if(view == binding.filterButton9){
            folderAdapter.setSelectMode(true,-1);
        }else if(view == binding.filterButton12){
            exitSearchMode();
        }else if(view == binding.filterButton14){
            folderAdapter.setSelectMode(false,-1);
        }else if(view == binding.filterButton13){
            // The button toggles by its own label: one label selects all, the other clears all,
            // and any other label does nothing.
            String text=binding.filterButton13.getText().toString();
            if(StringUtils.getString(2131886259).equals(text)){
                folderAdapter.selectAll(true);
            }else if(StringUtils.getString(2131886243).equals(text)){
                folderAdapter.selectAll(false);
            }
        }else if(view == binding.filterButton5){
            // The cast requires getCheckedItems to return an ArrayList; an empty selection returns
            // just below.
            ArrayList<FolderInfoAndFileInfo> checkedItems=(ArrayList<FolderInfoAndFileInfo>)folderAdapter.getCheckedItems();
            // Exactly one checked file goes through the single-file dialog and its preselected
            // target; two or more go through the batch dialog with no preselection.
            if(checkedItems.isEmpty()){
                return;
            }
            if(checkedItems.size()==1){
                FolderInfoAndFileInfo folderInfoAndFileInfo=checkedItems.get(0);
                FileInfo fileInfo=folderInfoAndFileInfo.getFileInfo();
                // Stored in the field because showFormatDialog and its listener read
                // originFileInfo instead of taking a parameter.
                originFileInfo=OriginFileInfo.getOriginFileInfo(fileInfo);
                fileInfo.getType();
                showFormatDialog();
            }else{
                ArrayList<FileInfo> fileInfoList=new ArrayList<>();
                for(FolderInfoAndFileInfo folderInfoAndFileInfo : checkedItems){
                    fileInfoList.add(folderInfoAndFileInfo.getFileInfo());
                }
                if(batchConvertFormatDialog==null){
                    // Built without a listener; one is attached on every opening below.
                    batchConvertFormatDialog=new FormatDialog(context);
                }
                batchConvertFormatDialog.show();
                // The batch format list is chosen from the type of the first checked file only;
                // this branch expects at least one checked item, as get(0) throws on an empty
                // list.
                int type=fileInfoList.get(0).getType();
                // Type 1 lists video formats, 2 audio formats and 3 image formats; any other type
                // leaves the previous list in place.
                if(type==1){
                    batchConvertFormatDialog.formatAdapter.setList(VideoFormat.getVideoFormatList());
                }else if(type==2){
                    batchConvertFormatDialog.formatAdapter.setList(AudioFormat.getAudioFormatList());
                }else if(type==3){
                    batchConvertFormatDialog.formatAdapter.setList(ImageFormat.getImageFormatList());
                }
                // Clears a format left selected by the previous batch, so confirm stays disabled
                // until the user picks again.
                batchConvertFormatDialog.clearSelection();
                // A new TextSearchListener on every opening carries this exact file list, so a
                // later confirm converts the files checked now.
                batchConvertFormatDialog.setFormatSelectListener(new TextSearchListener(this,fileInfoList));
            }
        }else if(view == binding.filterButton16){
            ArrayList<FileInfo> fileInfoList=new ArrayList<>();
            for(FolderInfoAndFileInfo folderInfoAndFileInfo : folderAdapter.getCheckedItems()){
                fileInfoList.add(folderInfoAndFileInfo.getFileInfo());
            }
            // One file is shared directly. Several are zipped first and the archive is shared; in
            // this class onDeleteDone opens the zip progress dialog, so it is shown before the zip
            // job is queued.
            if(fileInfoList.size()==1){
                FileHelper.shareFile(fileInfoList.get(0));
            }else{
                presenter.view.onDeleteDone();
                // Observable.just(1) only starts the chain; ZipExportMapper does the work on the
                // schedulers from RxTransformers.schedulers(), and ZipShareObserver2 takes the
                // result.
                presenter.addDisposable(Observable.just(1)
                        .map(new ZipExportMapper(presenter,fileInfoList))
                        .compose(RxTransformers.schedulers())
                        .subscribeWith(new ZipShareObserver2(presenter,presenter.view,false)));
            }
        }else if(view == binding.filterButton8){
            // The folder list is queried only when the dialog is first created, with a placeholder
            // folder added; later opens reuse it unless showFolderList updates it.
            if(moveToFolderDialog==null){
                // The dialog and the folder query are set up together, so the dialog's list comes
                // only through showFolderList.
                moveToFolderDialog=new MoveToFolderDialog(context,new HomeMoveToFolderListener(this));
                // Each value the stream emits reaches showFolderList, on the schedulers set by
                // flowableSchedulers, and the presenter keeps the subscription.
                presenter.addDisposable(presenter.repository.dbHelper.database.getFileDao().observeFolders()
                        .map(new AddPlaceholderFolderFunction(presenter))
                        .compose(RxTransformers.flowableSchedulers())
                        .subscribe(folderInfos -> presenter.view.showFolderList((List<FolderInfo>) folderInfos)));
            }
            moveToFolderDialog.show();
        }else if(view == binding.filterButton3){
            if(sortDialog==null){
                sortDialog=new ActionDialog(context);
                sortDialog.setTitleText(com.ws.convert.R.string.dialog_sure_to_delete);
                sortDialog.confirmListener=new ConvertClickListener(this);
            }
            sortDialog.show();
        }
    }

    /**
     * Closes the new-folder dialog, which does not close itself on confirm; filterButton10 must
     * have created it first.
     */
    @Override
    public void onFolderCreated(){
        actionSheetDialog.dismiss();
    }

    /**
     * Returns early when search mode is off, so calling it more than once has no further effect.
     */
    public final void exitSearchMode(){
        if(!searchModel){
            return;
        }
        searchModel=false;
        folderAdapter.selectionBlocked=false;
        // Clearing the text also emits an empty query through the search stream, which is
        // debounced by 500 ms.
        binding.searchEdit.setText(null);
        binding.sectionLayout6.setVisibility(View.VISIBLE);
        binding.sectionLayout3.setVisibility(View.VISIBLE);
        binding.sectionLayout1.setVisibility(View.VISIBLE);
        binding.sectionLayout2.setVisibility(View.VISIBLE);
        binding.sectionLayout4.setVisibility(View.GONE);
        // The keyboard is hidden only if it is showing.
        if(KeyboardUtils.isSoftInputVisible((Activity)context)){
            KeyboardUtils.hideSoftInput((Activity)context);
        }
    }

    /**
     * Wires the screen once the binding exists; where one step uses the result of another, the
     * comments below give the required order.
     */
    @Override
    public void initViews() {
        // The width is whatever remains after subtracting one 16-unit amount and four 12-unit
        // amounts, divided by 4.5 and truncated by the int cast, so four and a half buttons share
        // the row. Example: a remainder of 900 gives 200 per button.
        int f=(int)((ScreenUtils.getScreenWidth()-SizeUtils.dp2px(16.0F)-SizeUtils.dp2px(12.0F)*4)/4.5);
        // Only the first five shortcut buttons get the computed width; filterButton7 keeps the
        // width from its layout.
        setButtonWidth(binding.filterButton18,f);
        setButtonWidth(binding.filterButton1,f);
        setButtonWidth(binding.filterButton6,f);
        setButtonWidth(binding.filterButton17,f);
        setButtonWidth(binding.filterButton19,f);
        // setPaintFlags replaces every paint flag of the label with the underline flag alone.
        binding.filterButton2.getTextViewObject().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // true enables the callback from the start; BackPressCallback holds this fragment.
        OnBackPressedCallback  onBackPressedCallback=new BackPressCallback(this,true);
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment's lifecycle is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,onBackPressedCallback);
        // Search input is debounced by 500 ms so filtering runs once typing pauses, then the
        // result is handled on the main thread.
        presenter.addDisposable(RxTextView.textChanges(binding.searchEdit).debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiListener(this, 13)));
        // The adapter must exist before applyLayoutMode runs, because that method writes
        // folderAdapter.sortMode and calls refreshList on it; swapping these two lines throws a
        // NullPointerException on start.
        folderAdapter = new FolderInfoAndFileInfoAdapter(new FolderListCallback(this));
        // The first call uses an empty list, so it only picks the layout manager and sort mode
        // before real data arrives.
        applyLayoutMode(new ArrayList<>(), false);
        binding.listView.setAdapter(folderAdapter);
        // Inflated with attachToRoot false, because the adapter owns and attaches the empty view.
        emptyView=getLayoutInflater().inflate(2131558517,binding.listView,false);
        emptyText=emptyView.findViewById(2131362858);
        folderAdapter.setEmptyView(emptyView);
        binding.listView.addOnScrollListener(new HideKeyboardOnScroll(this));
        // Posted so it runs after the current layout pass, when tagScroller has been measured.
        binding.tagScroller.post(new EmptyViewPadding(this));
        // The home list is read and mapped on the io scheduler and delivered on the main thread.
        presenter.addDisposable(presenter.repository.getFolderInfoAndFileInfos()
                .map(new LoadHomeListTask(presenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiListener(presenter,6)));
        // Only views listed here reach onClick; a new button must be added to this array as well.
        View[] clickViews={binding.filterButton15,binding.filterButton18,binding.filterButton1,binding.filterButton6,binding.filterButton17,binding.filterButton19,binding.filterButton7,binding.filterButton2,binding.filterButton11,binding.filterButton10,binding.filterButton4,binding.filterButton9,binding.filterButton12,binding.filterButton14,binding.filterButton13,binding.filterButton5,binding.filterButton16,binding.filterButton8,binding.filterButton3};
        for(View clickView : clickViews){
            clickView.setOnClickListener(this);
        }
    }

    /**
     * Applies the stored layout mode to the list, optionally toggling and saving it first, then
     * stamps each item and hands the data to the adapter with the current sort mode. Example:
     * stored mode 1 with shouldChangeMode true saves 2, stamps every item with 2 and installs the
     * three-column grid.
     */
    public final void applyLayoutMode(List<FolderInfoAndFileInfo> data, boolean shouldChangeMode) {
        int mode = presenter.repository.getLayoutMode();
        if (shouldChangeMode) {
            // Toggles between the two known modes, 1 (list) and 2 (grid); any other stored value
            // is kept unchanged and also leaves the current layout manager in place below.
            mode = mode == 1 ? 2 : (mode == 2 ? 1 : mode);
            presenter.repository.setLayoutMode(mode);
        }
        // Every item is stamped with the mode before refreshList, so items render in the same mode
        // as the layout manager chosen next.
        for (FolderInfoAndFileInfo item : data) {
            item.setLayoutMode(mode);
        }
        if (mode == 1) {
            // Each layout manager is created once and reused, so switching back and forth keeps
            // one instance per mode instead of creating new ones.
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(context);
            }
            binding.listView.setLayoutManager(linearLayoutManager);
        } else if (mode == 2) {
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(context, 3);
            }
            binding.listView.setLayoutManager(gridLayoutManager);
        }
        // The sort mode is read from the repository again on every call, so a changed sort takes
        // effect at the next refresh.
        folderAdapter.sortMode=presenter.repository.getSortMode();
        folderAdapter.refreshList(data);
    }

    /**
     * Reassigning the layout params makes the button lay out again with the new width.
     */
    public final void setButtonWidth(FancyButton button,int width){
        ViewGroup.LayoutParams layoutParams=button.getLayoutParams();
        layoutParams.width=width;
        button.setLayoutParams(layoutParams);
    }

    /**
     * Opens the single-file picker for originFileInfo, which must be set before the call. The
     * listener starts the FFmpeg job for the confirmed format; the code after show() fills the
     * grid with formats for the source and preselects a target.
     */
    public final void showFormatDialog(){
        if(convertFormatDialog==null){
            // The listener is created once, but it reads originFileInfo each time a format is
            // picked, so it always converts the file most recently passed to showFormatDialog.
            convertFormatDialog=new FormatDialog(context,new FormatDialog.FormatSelectListener(){
                @Override
                public void onFormatSelected(String selectedItem){
                    // The type is read from the field when a format is confirmed, so it matches
                    // the file whose picker is open.
                    int type=originFileInfo.getType();
                    if(type==1){
                        toVideoFormat=VideoFormat.getVideoFormat(selectedItem);
                        // The progress dialog is reset to 0 and shown before the output file is
                        // created and the session starts.
                        showConvertProgress();
                        // targetFile and convertTask are fields so the encode callbacks and the
                        // cancel button can reach the output file and the running session after
                        // this method returns.
                        targetFile=FileHelper.createOutputFile(originFileInfo.getNameNoExtension(),toVideoFormat.getExtension());
                        convertTask=FFmpegKit.executeAsync(app.util.ViewBindings.buildVideoCommand(originFileInfo,targetFile,toVideoFormat)
                                ,new EncodeListener(HomeFragment.this),new VideoLogDelegate(HomeFragment.this),new EncodeListener(HomeFragment.this));
                    }else if(type==2){
                        toAudioFormat=AudioFormat.getAudioFormat(selectedItem);
                        showConvertProgress();
                        targetFile=FileHelper.createOutputFile(originFileInfo.getNameNoExtension(),toAudioFormat.getExtension());
                        // Audio has its own completion, log and statistics callbacks, passed in
                        // that order.
                        convertTask=FFmpegKit.executeAsync(app.util.ViewBindings.buildAudioCommand(originFileInfo,targetFile,toAudioFormat)
                                ,new AudioEncodeListener(HomeFragment.this),new AudioLogDelegate(HomeFragment.this),new ProgressListener(HomeFragment.this));
                    }else if(type==3){
                        toImageFormat=ImageFormat.getImageFormat(selectedItem);
                        // Image conversion shows the loading indicator instead of the progress
                        // dialog, so it has no cancel button and no percentage.
                        showLoading(2131886361);
                        targetFile=FileHelper.createOutputFile(originFileInfo.getNameNoExtension(),toImageFormat.getExtension());
                        // The command builder gets no format, only the target file, whose name
                        // carries the extension of toImageFormat.
                        convertTask=FFmpegKit.executeAsync(app.util.ViewBindings.buildImageCommand(originFileInfo,targetFile)
                                ,new ImageEncodeListener(HomeFragment.this),new ImageLogDelegate(HomeFragment.this),new ErrorCallback(HomeFragment.this));
                    }
                }
            });
        }
        // The adapter already exists from the dialog's constructor, so the list can be set after
        // show().
        convertFormatDialog.show();
        // Type codes used across this class: 1 is video, 2 is audio, 3 is image; any other value
        // shows the dialog with its previous list.
        int originFileType=originFileInfo.getType();
        if(originFileType ==1){
            fromVideoFormat=VideoFormat.getVideoFormat(originFileInfo.getExtension());
            // The preselected target always differs from the source: MP4 becomes MKV and anything
            // else becomes MP4. Audio and image below follow the same rule with MP3/AAC and JPG or
            // JPEG/PNG.
            toVideoFormat=fromVideoFormat.equals(VideoFormat.MP4)?VideoFormat.MKV:VideoFormat.MP4;
            convertFormatDialog.formatAdapter.setList(VideoFormat.getVideoFormatList(fromVideoFormat,toVideoFormat));
            // Preselecting a target enables confirm at once, so the user can accept the suggestion
            // with one tap.
            convertFormatDialog.setSelectedFormat(toVideoFormat.getVideoFormat());
        }else if(originFileType ==2){
            fromAudioFormat=AudioFormat.getAudioFormat(originFileInfo.getExtension());
            toAudioFormat=fromAudioFormat.equals(AudioFormat.MP3)?AudioFormat.AAC:AudioFormat.MP3;
            convertFormatDialog.formatAdapter.setList(AudioFormat.getAudioFormatList(fromAudioFormat,toAudioFormat));
            convertFormatDialog.setSelectedFormat(toAudioFormat.getAudioFormat());
        }else if(originFileType ==3){
            fromImageFormat=ImageFormat.getImageFormat(originFileInfo.getExtension());
            toImageFormat=fromImageFormat.equals(ImageFormat.JPG)||fromImageFormat.equals(ImageFormat.JPEG)?ImageFormat.PNG:ImageFormat.JPG;
            convertFormatDialog.formatAdapter.setList(ImageFormat.getImageFormatList(fromImageFormat,toImageFormat));
            convertFormatDialog.setSelectedFormat(toImageFormat.getImageFormat());
        }
    }

    /**
     * Shows the batch progress dialog reset to 0, creating it once with a cancel listener that
     * stops every recorded session.
     */
    @Override
    public void onHideProgress() {
        if(convertDialog==null){
            convertDialog=new ProgressDialog(context,new ProgressDialog.CancelListener(){
                @Override
                public void onCancel(){
                    // Cancelling a batch first dismisses this dialog via onSelectionCleared, then
                    // cancels every FFmpeg session still recorded, then disposes the observer so
                    // no further results reach the view.
                    ConvertPresenter2 convertPresenter=presenter;
                    convertPresenter.view.onSelectionCleared();
                    HashSet<Long> sessionIds=convertPresenter.sessionIds;
                    // Null after an earlier cancel, so a repeated tap skips straight to the
                    // observer check.
                    if(sessionIds!=null){
                        for(Long sessionId : sessionIds){
                            FFmpegKit.cancel(sessionId);
                        }
                        // The set is cleared after cancelling so a second cancel does not cancel
                        // the same session ids again.
                        convertPresenter.sessionIds=null;
                    }
                    BaseObserver<Result> convertObserver=convertPresenter.convertObserver;
                    if(convertObserver!=null&&!convertObserver.isDisposed()){
                        convertPresenter.convertObserver.dispose();
                    }
                }
            });
        }
        convertDialog.show();
        // The dialog is reused, so progress and button text are reset on every show.
        convertDialog.setProgress(com.ws.convert.R.string.undergoing,0);
        convertDialog.setButtonText(2131886179);
    }

    @Override
    public void onShowProgress(){
        // The list scrolls to the top only when neither FolderActivity nor ConvertRecordActivity
        // is on the activity stack.
        if(!ActivityUtils.isActivityExistsInStack(FolderActivity.class)&&!ActivityUtils.isActivityExistsInStack(ConvertRecordActivity.class)){
            binding.listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        // Progress is ignored until the batch dialog has been created.
        if(convertDialog!=null){
            convertDialog.setProgress(com.ws.convert.R.string.undergoing, progress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK and non-null data is handled; a cancelled pick does
        // nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                ArrayList<Uri> uris = new ArrayList<>();
                // 处理单选
                Uri imageUri = data.getData();
                // A single pick arrives through getData; when getData is null, the items are read
                // from ClipData instead.
                if (imageUri != null) {
                    uris.add(imageUri);
                } else {
                    // 处理多选
                    ClipData clipData = data.getClipData();
                    // Relies on clip data being present whenever getData is null.
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
                // All collected URIs go to one run of ImportFilesTask, and ToastResultSubscriber
                // reports the outcome.
                presenter.addDisposable(Observable.just(1)
                        .map(new ImportFilesTask(presenter,uris))
                        .compose(RxTransformers.schedulers())
                        .subscribeWith(new ToastResultSubscriber(presenter,presenter.view)));
            }
        }
    }

    /**
     * Opens the detail screen for the file type (1 video, 2 audio, 3 image) with the file under
     * EXTRA_FILE_INFO; any other type opens nothing but still resets the list.
     */
    @Override
    public void onFileSelected(FileInfo file) {
        dismissLoading();
        Bundle bundle=new Bundle();
        bundle.putParcelable("EXTRA_FILE_INFO",file);
        int type=file.getType();
        if(type==1){
            ActivityUtils.startActivity(bundle,VideoDetailActivity.class);
        }else if(type==2){
            ActivityUtils.startActivity(bundle,AudioDetailActivity.class);
        }else if(type==3){
            ActivityUtils.startActivity(bundle,ImageDetailActivity.class);
        }
        // After opening a detail screen the list leaves select mode and returns to the top.
        folderAdapter.setSelectMode(false,-1);
        binding.listView.smoothScrollToPosition(0);
    }

    /**
     * Shows a toast and leaves select mode.
     */
    @Override
    public void onRefreshDone(){
        showToastResId(2131886633);
        folderAdapter.setSelectMode(false,-1);
    }

    /**
     * Closes the batch progress dialog if it has ever been created; the batch cancel listener
     * calls this first.
     */
    @Override
    public void onSelectionCleared(){
        Dialog dialog = convertDialog;
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Closes the zip progress dialog if it exists.
     */
    @Override
    public void onFolderOpened(){
        Dialog dialog = zipProgressDialog;
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Forwards zip progress with the compressing label; it is ignored until onDeleteDone has
     * created the dialog.
     */
    @Override
    public void onItemChanged(int progress) {
        ProgressDialog dialog = zipProgressDialog;
        if(dialog != null){
            dialog.setProgress(com.ws.convert.R.string.compressing, progress);
        }
    }

    /**
     * Shows the zip progress dialog from 0, creating it once with a cancel listener tied to
     * presenter.zipMonitor.
     */
    @Override
    public void onDeleteDone() {
        if (zipProgressDialog == null) {
            zipProgressDialog = new ProgressDialog(context, new ProgressDialog.CancelListener() {
                @Override
                public void onCancel(){
                    // Cancelling only flags the zip4j ProgressMonitor; zip4j stops at its next
                    // progress check, so the dialog may still get a few updates before it is
                    // dismissed.
                    ProgressMonitor progressMonitor=presenter.zipMonitor;
                    if(progressMonitor!=null){
                        progressMonitor.setCancelAllTasks(true);
                    }
                }
            });
        }
        zipProgressDialog.show();
        // The dialog is reused, so progress is reset to 0 and the button text set on every show.
        zipProgressDialog.setProgress(com.ws.convert.R.string.compressing, 0);
        zipProgressDialog.setButtonText(2131886180);
    }

    /**
     * Shows a toast, then leaves select mode.
     */
    @Override
    public void onCopyDone(){
        showToastResId(2131886646);
        folderAdapter.setSelectMode(false,-1);
    }

    /**
     * Redraws the list in the stored layout without toggling it.
     */
    @Override
    public void showFolderContents(List<FolderInfoAndFileInfo> files){
        applyLayoutMode(files, false);
        // Clearing the search box also emits through the debounced search stream set up in
        // initViews.
        binding.searchEdit.setText(null);
    }

    /**
     * Always opens the audio detail screen, whatever the file's type.
     */
    @Override
    public void onFileUpdated(FileInfo file) {
        dismissLoading();
        Bundle bundle=new Bundle();
        bundle.putParcelable("EXTRA_FILE_INFO",file);
        ActivityUtils.startActivity(bundle,AudioDetailActivity.class);
    }

    /**
     * Does nothing until the move dialog exists.
     */
    @Override
    public void showFolderList(List<FolderInfo> folderInfos) {
        if (moveToFolderDialog != null) {
            // Both the stored list and the adapter are updated; the adapter is only present once
            // the dialog has built it.
            moveToFolderDialog.folders = folderInfos;
            BaseQuickAdapter folderListAdapter = moveToFolderDialog.folderAdapter;
            if(folderListAdapter!=null){
                folderListAdapter.setList(folderInfos);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int position) {
        // Positions 1 to 5 open the single-item picker; 6 opens the menu dialog instead of a
        // picker. Other values do nothing.
        if(position==1){
            openPicker(1);
        }else if(position==2){
            openPicker(2);
        }else if(position==3){
            openPicker(3);
        }else if(position==4){
            openPicker(4);
        }else if(position==5){
            openPicker(5);
        }else if(position==6){
            if(menuDialog==null){
                // Created once, with an EmptyCallback bound to this fragment; later grants reuse
                // it.
                menuDialog=new MenuDialog(context,new EmptyCallback(this));
            }
            menuDialog.show();
        }
    }

    /**
     * Shows the single-file progress dialog reset to 0, creating it once.
     */
    public final void showConvertProgress() {
        if (convertProgressDialog == null) {
            convertProgressDialog = new ProgressDialog(context, new ProgressDialog.CancelListener() {
                @Override
                public void onCancel(){
                    // convertTask is read when cancel is pressed, not when the dialog is built, so
                    // it always targets the most recently started single-file session; before any
                    // session starts it is null and cancel does nothing.
                    FFmpegSession session = convertTask;
                    if (session != null) {
                        FFmpegKit.cancel(session.getSessionId());
                    }
                }
            });
        }
        convertProgressDialog.show();
        // setProgress(0) also rewrites the label, so the percentage of the previous conversion
        // disappears.
        convertProgressDialog.setProgress(0);
    }

    /**
     * Opens PictureSelector for one of the six shortcut positions. Positions 1 to 5 take a single
     * file and build an OriginFileInfo from it; 6 imports several media at once. Other positions
     * do nothing.
     */
    public final void openPicker(int position) {
        if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
            // 0 is only a starting value; each of the positions 1 to 5 replaces it.
            int state = 0;
            // Positions 1, 4 and 5 pick videos, 2 picks audio, 3 picks images. After picking, 1 to
            // 3 convert format, 4 opens the compressor and 5 extracts the audio track.
            if (position == 1 || position == 4 || position == 5) {
                state = SelectMimeType.ofVideo();
            } else if (position == 2) {
                state = SelectMimeType.ofAudio();
            } else if (position == 3) {
                state = SelectMimeType.ofImage();
            }
            // create(this) ties the picker to this fragment, and forResult delivers the pick to
            // the listener below.
            PictureSelector.create(this)
                    .openGallery(state)
                    .setSelectorUIStyle(buildPictureStyle())
                    .setImageEngine(PictureImageLoader.getInstance())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDisplayCamera(false)
                    .isPreviewZoomEffect(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // SINGLE selection mode means the result holds exactly the one picked
                            // item.
                            LocalMedia localMedia = result.get(0);
                            // The real path supplies the name, the extension and the stored path,
                            // so all three describe the same file.
                            String path = localMedia.getRealPath();
                            OriginFileInfo originFileInfo = new OriginFileInfo();
                            originFileInfo.setNameNoExtension(FileUtils.getFileNameNoExtension(path));
                            // The dot is added here: a path ending in clip.mp4 gives the name clip
                            // and the extension .mp4.
                            originFileInfo.setExtension("." + FileUtils.getFileExtension(path));
                            originFileInfo.setMimeType(localMedia.getMimeType());
                            originFileInfo.setPath(path);
                            originFileInfo.setSize(localMedia.getSize());
                            originFileInfo.setDateAdded(localMedia.getDateAddedTime());
                            // The picker's date-added time is used for the modified date as well.
                            originFileInfo.setDateModified(localMedia.getDateAddedTime());
                            // Duration is only filled for video and audio, width and height only
                            // for video and image.
                            if (position == 1 || position == 4 || position == 5) {
                                // The picker reports milliseconds; the stored duration is
                                // converted to seconds.
                                originFileInfo.setDuration(DateUtils.millisecondToSecond(localMedia.getDuration()));
                                originFileInfo.setWidth(localMedia.getWidth());
                                originFileInfo.setHeight(localMedia.getHeight());
                                // Positions 4 and 5 also mark the file as video, type 1.
                                originFileInfo.setType(1);
                            } else if (position == 2) {
                                originFileInfo.setDuration(DateUtils.millisecondToSecond(localMedia.getDuration()));
                                originFileInfo.setType(2);
                            } else if (position == 3) {
                                originFileInfo.setWidth(localMedia.getWidth());
                                originFileInfo.setHeight(localMedia.getHeight());
                                originFileInfo.setType(3);
                            }
                            if(position == 1||position==2||position==3){
                                // Qualified with HomeFragment.this because the local variable of
                                // the same name would otherwise hide the field.
                                HomeFragment.this.originFileInfo = originFileInfo;
                                showFormatDialog();
                            }else if(position==4){
                                Bundle bundle=new Bundle();
                                // The receiving screen gets the position as WORKFLOW, which is
                                // always 4 here.
                                bundle.putInt("WORKFLOW",position);
                                bundle.putParcelable("EXTRA_ORIGIN_FILE_INFO", originFileInfo);
                                ActivityUtils.startActivity(bundle,VideoCompressActivity.class);
                            }else if(position==5){
                                // The loading hint stays up until something closes it;
                                // ExtractAudioListener closes it when the session fails.
                                showLoading(2131886361);
                                // AAC fixes the output extension and is passed to
                                // ExtractAudioListener for the next step.
                                AudioFormat audioFormat = AudioFormat.AAC;
                                File targetFile=FileHelper.createOutputFile(originFileInfo.getNameNoExtension(),audioFormat.getExtension());
                                List<String> commandList = new ArrayList<>();
                                // -y lets FFmpeg overwrite an existing output file. -vn drops the
                                // video stream and "-acodec copy" copies the audio stream without
                                // re-encoding it, so the output is only as valid as the source's
                                // audio codec in an AAC file.
                                commandList.add("-y");
                                commandList.add("-i");
                                commandList.add(new StringBuilder("\"").append(originFileInfo.getPath()).append("\"").toString());
                                commandList.add("-vn");
                                commandList.add("-acodec");
                                commandList.add("copy");
                                commandList.add(new StringBuilder("\"").append(targetFile).append("\"").toString());
                                String[] commandArray = commandList.toArray(new String[0]);
                                // argumentsToString joins the array with spaces; the quotes added
                                // around both paths keep a path with spaces as one argument when
                                // FFmpegKit splits the command string again.
                                String command = FFmpegKitConfig.argumentsToString(commandArray);
                                LogUtils.d("cmd: " + command);
                                // The session is not stored in convertTask, so the single-file
                                // cancel button cannot reach it.
                                FFmpegKit.executeAsync(command
                                        , new ExtractAudioListener(HomeFragment.this,originFileInfo,targetFile,audioFormat)
                                        ,new FfmpegLogDelegate(HomeFragment.this), new SessionCallbacks(HomeFragment.this));
                            }
                        }
                        // Closing the picker without a choice does nothing.
                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (position == 6) {
            // Position 6 is a multi-select import of videos and images together, with at most 9
            // videos.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofAll())
                    .setSelectorUIStyle(buildPictureStyle())
                    .setImageEngine(PictureImageLoader.getInstance())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isWithSelectVideoImage(true)
                    .setMaxVideoSelectNum(9)
                    .isDisplayCamera(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The whole selection goes to one run of ImportMediaFunction, and
                            // ConvertSubscriber takes the result.
                            presenter.addDisposable(Observable.just(1)
                                    .map(new ImportMediaFunction(presenter,result))
                                    .compose(RxTransformers.schedulers())
                                    .subscribeWith(new ConvertSubscriber(presenter,presenter.view)));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * Leaves select mode, scrolls to the top, closes the loading hint and shows a toast.
     */
    @Override
    public void onSelectAll() {
        folderAdapter.setSelectMode(false,-1);
        binding.listView.smoothScrollToPosition(0);
        dismissLoading();
        showToastResId(2131886647);
    }

    /**
     * A new style object is built on every call, so picker settings do not carry over between
     * openings.
     */
    public final PictureSelectorStyle buildPictureStyle(){
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ColorUtils.getColor(R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(getString(R.string.ps_send));
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(2131231099);
        // 52 dp converted to pixels for the preview gallery cells; at a density of 3 that is 156.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(getContext(), 52));
        selectMainStyle.setPreviewSelectText(getString(R.string.ps_select));
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ColorUtils.getColor(R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(getContext(), 6));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(getString(R.string.ps_send_num));
        selectMainStyle.setSelectTextColor(ColorUtils.getColor(R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ColorUtils.getColor(R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ColorUtils.getColor(R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(getString(2131886507));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ColorUtils.getColor(R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(getString(2131886509));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ColorUtils.getColor(R.color.ps_color_white));
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        return selectorStyle;
    }

    /**
     * Builds the binding by finding each required child of the inflated root in order. Every view
     * must exist, or the method throws; binding is assigned only after every lookup has succeeded.
     */
    @Override
    public void initBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131558499, container, false);
        // Set before each lookup, so after a break it holds the id of the view that was not found.
        int id;
        // Each required child view is looked up in turn; the first missing one is reported below.
        missingView:
        {
            id = 2131361815;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) break missingView;
            id = 2131362037;
            ClearEditText searchEdit = (ClearEditText) ViewBindings.findChildViewById(root, id);
            if (searchEdit == null) break missingView;
            id = 2131362095;
            FancyButton filterButton1 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton1 == null) break missingView;
            id = 2131362103;
            FancyButton filterButton2 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton2 == null) break missingView;
            id = 2131362104;
            FancyButton filterButton3 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton3 == null) break missingView;
            id = 2131362108;
            FancyButton filterButton4 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton4 == null) break missingView;
            id = 2131362109;
            FancyButton filterButton5 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton5 == null) break missingView;
            id = 2131362112;
            FancyButton filterButton6 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton6 == null) break missingView;
            id = 2131362115;
            FancyButton filterButton7 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton7 == null) break missingView;
            id = 2131362120;
            FancyButton filterButton8 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton8 == null) break missingView;
            id = 2131362121;
            FancyButton filterButton9 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton9 == null) break missingView;
            id = 2131362123;
            FancyButton filterButton10 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton10 == null) break missingView;
            id = 2131362131;
            FancyButton filterButton11 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton11 == null) break missingView;
            id = 2131362132;
            FancyButton filterButton12 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton12 == null) break missingView;
            id = 2131362133;
            FancyButton filterButton13 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton13 == null) break missingView;
            id = 2131362134;
            FancyButton filterButton14 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton14 == null) break missingView;
            id = 2131362136;
            FancyButton textView = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (textView == null) break missingView;
            id = 2131362137;
            FancyButton filterButton16 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton16 == null) break missingView;
            id = 2131362141;
            FancyButton filterButton17 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton17 == null) break missingView;
            id = 2131362142;
            FancyButton filterButton18 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton18 == null) break missingView;
            id = 2131362143;
            FancyButton filterButton19 = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (filterButton19 == null) break missingView;
            id = 2131362184;
            OverHorizontalScrollView tagScroller = (OverHorizontalScrollView) ViewBindings.findChildViewById(root, id);
            if (tagScroller == null) break missingView;
            id = 2131362248;
            LinearLayoutCompat sectionLayout1 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (sectionLayout1 == null) break missingView;
            id = 2131362249;
            LinearLayoutCompat sectionLayout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (sectionLayout2 == null) break missingView;
            id = 2131362250;
            LinearLayoutCompat sectionLayout3 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (sectionLayout3 == null) break missingView;
            id = 2131362270;
            LinearLayoutCompat sectionLayout4 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (sectionLayout4 == null) break missingView;
            id = 2131362271;
            LinearLayoutCompat sectionLayout5 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (sectionLayout5 == null) break missingView;
            id = 2131362275;
            LinearLayoutCompat sectionLayout6 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (sectionLayout6 == null) break missingView;
            id = 2131362452;
            RelativeLayout topBarLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (topBarLayout == null) break missingView;
            id = 2131362463;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (listView == null) break missingView;
            id = 2131362888;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missingView;
            // root is cast to LinearLayoutCompat, so the layout's root view must be one.
            binding = new SearchHomeBinding((LinearLayoutCompat) root, appBar, searchEdit,
                    filterButton1, filterButton2, filterButton3, filterButton4, filterButton5,
                    filterButton6, filterButton7, filterButton8, filterButton9, filterButton10,
                    filterButton11, filterButton12, filterButton13, filterButton14, textView,
                    filterButton16, filterButton17, filterButton18, filterButton19, tagScroller,
                    sectionLayout1, sectionLayout2, sectionLayout3, sectionLayout4, sectionLayout5,
                    sectionLayout6, topBarLayout, listView, titleText);
            return;
        }
        // id still holds the first id that was not found, so the message names that view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
