/*
 * Builds its views by hand from activity_select_file, then runs the media query in the background
 * through the presenter. FolderListObserver hands the rows to showOriginFiles, which turns each
 * into a FileInfo for FileInfoAdapter. A tap on a row goes through FileSelectionCallback, which
 * returns the file and closes the screen.
 */
package com.ws.convert.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.R;
import com.ws.convert.adapter.FileInfoAdapter;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.convert.task.SelectFilePresenter;
import app.convert.task.FolderListObserver;
import app.convert.task.MediaFileQuery;
import app.rx.RxTransformers;
import app.ui.binding.ListBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.contract.OriginFileView;
import io.reactivex.Observable;

/**
 * Lists the device's videos or audio files (MediaStore, newest change first) and hands the one the
 * user taps back to the screen that started this one, as EXTRA_FILE_INFO of a RESULT_OK intent.
 * WORKFLOW picks the kind as the home screen's buttons do: 2 (audio) lists audio, any other value
 * lists videos.
 */
public class SelectFileActivity extends BaseActivity<ListBinding, SelectFilePresenter> implements OriginFileView {

    public FileInfoAdapter adapter;

    @Override
    public void initViews() {
        // rv_list is looked up by id, as a generated view binding would do. The root is cast to
        // LinearLayoutCompat, so the layout's root has to be one.
        View view = getLayoutInflater().inflate(R.layout.activity_select_file, null, false);
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list);
        if (listView != null) {
            LinearLayoutCompat root = (LinearLayoutCompat) view;
            binding = new ListBinding(root, listView);
            viewHelper = TitleBarBinding.bind(root);
            return;
        }
        // Without rv_list the screen cannot show anything, so it fails at once, naming the missing
        // id's resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_list));
        throw new NullPointerException(message);
    }

    @Override
    public void init() {
        viewHelper.titleText.setText(R.string.label_select);
        // The callback holds this Activity so it can return the tapped file through it.
        adapter = new FileInfoAdapter(new FileSelectionCallback(this));
        binding.listView.setLayoutManager(new LinearLayoutManager(context));
        binding.listView.setAdapter(adapter);
        setClickListeners(viewHelper.backButton);

        // MediaFileQuery reads getMediaType() and the content resolver; the list comes back in
        // showOriginFiles.
        presenter.addDisposable(Observable.just(1)
                .map(new MediaFileQuery(presenter))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new FolderListObserver(presenter, this)));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        }
    }

    @Override
    public int getMediaType() {
        // Only 2 maps to audio; 0, 1 or any other workflow gives 1, videos.
        return workflow == 2 ? 2 : 1;
    }

    /**
     * Shows the files as rows of the file list. MediaFileQuery gives no name or type, so they are
     * taken from the path and the listed kind; MediaStore's dates are seconds, FileInfo's are
     * milliseconds.
     */
    @Override
    public void showOriginFiles(List<OriginFileInfo> files) {
        // A new list is built on each call; an empty query result shows an empty list.
        List<FileInfo> list = new ArrayList<>();
        for (OriginFileInfo origin : files) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setNameNoExtension(FileUtils.getFileNameNoExtension(origin.getPath()));
            // The dot is added here: for "/sdcard/a.mp4" the name is "a" and the extension ".mp4".
            fileInfo.setExtension("." + FileUtils.getFileExtension(origin.getPath()));
            fileInfo.setMimeType(origin.getMimeType());
            fileInfo.setPath(origin.getPath());
            fileInfo.setSize(origin.getSize());
            // Seconds become milliseconds: a value of 5 becomes 5000.
            fileInfo.setDateAdded(origin.getDateAdded() * 1000);
            fileInfo.setDateModified(origin.getDateModified() * 1000);
            fileInfo.setDuration(origin.getDuration());
            fileInfo.setWidth(origin.getWidth());
            fileInfo.setHeight(origin.getHeight());
            // Every row gets the listed kind, 1 or 2, whatever its MIME type says.
            fileInfo.setType(getMediaType());
            list.add(fileInfo);
        }
        // setList replaces any rows shown before.
        adapter.setList(list);
    }

    /**
     * A tap on a row: the file goes back to the caller and this screen closes.
     */
    public static class FileSelectionCallback implements FileInfoAdapter.OnFileClickListener {
        public final SelectFileActivity activity;

        public FileSelectionCallback(SelectFileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFileClick(FileInfo fileInfo) {
            Bundle bundle = new Bundle();
            // The extra is a Parcelable, so the caller reads it back under "EXTRA_FILE_INFO" from
            // the result intent.
            bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);
            // The result is set before finish, because the result in place when the Activity
            // finishes is the one delivered to the caller.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            activity.finish();
        }
    }
}
