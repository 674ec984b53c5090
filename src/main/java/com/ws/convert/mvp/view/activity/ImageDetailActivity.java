/*
 * Shows one image file's preview and details and offers rename, export, share, delete and
 * format-conversion actions on it. initViews builds the view binding and title bar, then init
 * reads the folder and file from the launching intent, gives the folder to the presenter and fills
 * the views. Clicks either start presenter work (export) or open dialogs that are created once and
 * reused; their listener objects receive this activity and act on its public fields. Results
 * return through the FileOperationView callbacks: onOperationDone closes the screen, onRefresh
 * redraws the name, and onFileSelected announces a new file and may open a detail screen for it.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ConvertUtils;
import app.rx.RxTransformers;
import io.reactivex.Observable;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.DetailBinding;
import app.ui.contract.FileOperationView;
import app.convert.callbacks.ImageDetailDeleteListener;
import app.convert.callbacks.ImageDetailFormatListener;
import app.convert.callbacks.ImageDetailNameValidator;
import app.convert.callbacks.ImageDetailRenameListener;
import app.convert.task.ExportImageFunction;
import app.convert.task.FilePresenter;
import app.convert.task.FileToastObserver;
import app.dialogs.ActionDialog;
import app.dialogs.ActionSheetDialog;
import app.dialogs.FormatDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.event.NewFileAddEvent;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.util.FileHelper;

import app.file.FileInfoFactory;

import app.ui.binding.TitleBarBinding;

import com.blankj.utilcode.util.TimeUtils;
import app.util.EventBus;

import java.io.File;

public class ImageDetailActivity extends BaseActivity<DetailBinding, FilePresenter> implements FileOperationView {
    /**
     * Read from the launching intent in init, handed to the presenter, and forwarded unchanged
     * when onFileSelected opens a detail screen for a new file.
     */
    public FolderInfo folderInfo;
    public FileInfo fileInfo;
    /**
     * Snapshot of the current file taken on each convert click; its type and extension decide
     * whether the format dialog gets a preselected list.
     */
    public OriginFileInfo originFileInfo;
    // Temp.
    public File tempFile;
    /**
     * Filled only in the convert branch, and only when the original file's type is 3.
     */
    public ImageFormat selectedFormat, targetFormat;
    // Dialogs.
    public ActionSheetDialog renameDialog;
    public ActionDialog confirmDialog;
    public FormatDialog formatDialog;

    /**
     * Shows the result toast before finishing, so the message is queued while the screen is
     * closing.
     */
    @Override
    public void onOperationDone() {
        showToastResId(2131886633);
        finish();
    }

    @Override
    public void initViews() {
        // Inflated without a parent; the root is cast to LinearLayoutCompat once every child has
        // been found.
        View view = getLayoutInflater().inflate(2131558436, null, false);
        // id always holds the view being looked up, so if a lookup returns null the exception
        // below names that view's resource.
        int id = 2131362104;
        FancyButton deleteButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362104);
        if (deleteButton != null) {
            id = 2131362109;
            FancyButton convertButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362109);
            if (convertButton != null) {
                id = 2131362110;
                FancyButton exportButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362110);
                if (exportButton != null) {
                    id = 2131362130;
                    FancyButton shareButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362130);
                    if (shareButton != null) {
                        id = 2131362137;
                        FancyButton renameButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362137);
                        if (renameButton != null) {
                            id = 2131362209;
                            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362209);
                            if (imageView != null) {
                                id = 2131362252;
                                LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362252);
                                if (headerLayout != null) {
                                    id = 2131362253;
                                    LinearLayoutCompat infoLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362253);
                                    if (infoLayout != null) {
                                        id = 2131362254;
                                        LinearLayoutCompat actionLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362254);
                                        if (actionLayout != null) {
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
                                                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                            binding = new DetailBinding(root, deleteButton, convertButton,
                                                                    exportButton, shareButton, renameButton, imageView,
                                                                    headerLayout, infoLayout, actionLayout, dateText,
                                                                    formatText, nameText, sizeText);
                                                            // The title bar binding is taken from the same root,
                                                            // giving the title text, back button and right
                                                            // button used later.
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
        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // numeric id into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void init() {
        // The intent is expected to carry extras holding both parcelables; getExtras returns null
        // when there are none, and the next line would then throw.
        Bundle extras = getIntent().getExtras();
        folderInfo = extras.getParcelable("EXTRA_FOLDER_INFO");
        fileInfo = extras.getParcelable("EXTRA_FILE_INFO");
        // The presenter keeps its own reference to the folder for the operations it runs for this
        // screen.
        presenter.folderInfo = folderInfo;

        ((AppCompatTextView) viewHelper.titleText).setText(FileInfoFactory.appendExtension(fileInfo, new StringBuilder().append(fileInfo.getNameNoExtension())));
        ((AppCompatTextView) viewHelper.titleText).setTextSize(15.0F);
        ((RequestBuilder) Glide.with(context).load(fileInfo.getPath()).placeholder(R.drawable.ic_image_placeholder)).into(binding.imageView);
        // The name is shown without its extension, while the title shows the name with the
        // extension appended.
        binding.nameText.setText(fileInfo.getNameNoExtension());
        // The format label comes from mapping the extension to an ImageFormat, not from the raw
        // extension text.
        binding.formatText.setText(ImageFormat.extension2ImageFormat(fileInfo.getExtension()));
        // byte2FitMemorySize picks a unit that suits the size, so a file of a few million bytes is
        // shown in MB rather than as a byte count.
        binding.sizeText.setText(ConvertUtils.byte2FitMemorySize(fileInfo.getSize()));
        // dateAdded is treated as epoch milliseconds and formatted as year-month-day plus 24-hour
        // time.
        binding.dateText.setText(TimeUtils.millis2String(fileInfo.getDateAdded(), "yyyy-MM-dd HH:mm"));

        // Every listed view is routed to onClick, which tells them apart by identity.
        setClickListeners(viewHelper.backButton, binding.renameButton, binding.exportButton, binding.shareButton, binding.deleteButton, binding.convertButton);
    }

    /**
     * Only the title and name text are redrawn; the image, format, size and date keep the values
     * set in init.
     */
    @Override
    public void onRefresh() {
        ((AppCompatTextView) viewHelper.titleText).setText(FileInfoFactory.appendExtension(fileInfo, new StringBuilder().append(fileInfo.getNameNoExtension())));
        binding.nameText.setText(fileInfo.getNameNoExtension());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below then compare the view by
        // reference.
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        }
        else if (v == binding.renameButton) {
            // The validator and rename listener both receive this activity, so they can read and
            // update fileInfo after the dialog is built.
            if (renameDialog == null) {
                ActionSheetDialog dialog = new ActionSheetDialog(context);
                dialog.setTitleText(R.string.rename);
                dialog.setConfirmText(2131886215);
                dialog.validator = new ImageDetailNameValidator(this);
                dialog.confirmListener = new ImageDetailRenameListener(this);
                renameDialog = dialog;
            }
            // The input is refilled on every open, so after a rename the dialog shows the current
            // name rather than the text last typed.
            renameDialog.setInputText(fileInfo.getNameNoExtension());
            renameDialog.show();
        }
        else if (v == binding.exportButton) {
            // Export image; TGA is not supported.
            if (ImageFormat.getImageFormat(fileInfo.getExtension()).equals(ImageFormat.TGA)) {
                // The toast goes through the presenter's view, which is this activity.
                presenter.view.showToastResId(2131886629);
            }
            else {
                // The single emitted value only triggers the map, where ExportImageFunction does
                // the export; the subscription is added to the presenter, and FileToastObserver
                // reports the outcome.
                presenter.addDisposable(Observable.just(Integer.valueOf(1)).map(new ExportImageFunction(presenter, fileInfo))
                        .compose(RxTransformers.schedulers())
                        .subscribeWith(new FileToastObserver(presenter, presenter.view)));
            }
        }
        else if (v == binding.shareButton) {
            // Share image.
            FileHelper.shareFile(fileInfo);
        }
        else if (v == binding.deleteButton) {
            // Opening the dialog deletes nothing; deletion happens only in
            // ImageDetailDeleteListener when the user confirms.
            if (confirmDialog == null) {
                ActionDialog dialog = new ActionDialog(context);
                dialog.setMessageText(R.string.dialog_sure_to_delete);
                dialog.confirmListener = new ImageDetailDeleteListener(this);
                confirmDialog = dialog;
            }
            confirmDialog.show();
        }
        else if (v == binding.convertButton) {// Convert image format.
            originFileInfo = OriginFileInfo.getOriginFileInfo(fileInfo);
            // Workflow 12 marks a conversion, so onFileSelected closes existing detail screens
            // before it opens one for the converted file.
            workflow = 12;
            if (formatDialog == null) {
                formatDialog = new FormatDialog(context, new ImageDetailFormatListener(this));
            }
            formatDialog.show();
            // Only type 3 originals get a computed format list and a preselected target; for other
            // types the dialog is shown as it was last left.
            if (originFileInfo.getType() == 3) {
                selectedFormat = ImageFormat.getImageFormat(originFileInfo.getExtension());
                // A JPG or JPEG source gets PNG as its default target, and any other source (for
                // example PNG) gets JPG.
                targetFormat = (selectedFormat.equals(ImageFormat.JPG) || selectedFormat.equals(ImageFormat.JPEG))? ImageFormat.PNG : ImageFormat.JPG;
                // The list is rebuilt from the source and target formats every time, so it follows
                // the file that is currently shown.
                formatDialog.formatAdapter.setList(ImageFormat.getImageFormatList(selectedFormat, targetFormat));
                formatDialog.setSelectedFormat(targetFormat.getImageFormat());
            }
        }
    }

    /**
     * The fileInfo parameter hides the field, so the bundle below carries the newly produced file
     * rather than the one on display.
     */
    @Override
    public void onFileSelected(final FileInfo fileInfo) {
        dismissLoading();
        EventBus publisher = EventBus.Holder.INSTANCE;
        NewFileAddEvent event = new NewFileAddEvent();
        // Publishing NewFileAddEvent lets subscribers on the shared bus react to the added file.
        publisher.subject.onNext(event);
        if (workflow == 12) {
            // Passing false finishes every open ImageDetailActivity, this one included, without an
            // exit animation.
            ActivityUtils.finishActivity(ImageDetailActivity.class, false);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_FOLDER_INFO", folderInfo);
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);
        // A detail screen is opened only when the new file has type 3; for other types nothing new
        // is opened.
        if (fileInfo.getType() == 3) {
            ActivityUtils.startActivity(bundle, ImageDetailActivity.class);
        }
    }

}
