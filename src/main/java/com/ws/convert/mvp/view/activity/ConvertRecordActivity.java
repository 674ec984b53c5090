/*
 * Lists conversion records from the presenter's repository in a tabbed list or grid and runs
 * actions on the checked items: convert format, share or zip, delete, and open details. init wires
 * the tabs, adapter and back-press callback, then subscribes to the repository's records, and each
 * emission reaches updateList through showFolderContents. Button clicks in onClick read the
 * adapter's checked items and either open format dialogs or start presenter work. The presenter
 * calls back through the FolderBrowseView methods, which show, update or dismiss one of several
 * lazily built progress dialogs. Those dialogs' cancel actions stop FFmpeg sessions, the Rx
 * observer or the zip4j progress monitor.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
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
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.ws.convert.R;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.lingala.zip4j.progress.ProgressMonitor;

import app.convert.task.AddConvertedFilePresenter;
import app.convert.task.ConvertRecordMapper;
import app.convert.task.ShareZipObserver;
import app.convert.task.ZipFilesTask;

import app.convert.callbacks.ConvertRecordAdapterListener;
import app.convert.callbacks.ConvertRecordBackPressedCallback;
import app.convert.callbacks.ConvertRecordFormatListener;
import app.convert.callbacks.ConvertRecordFormatSelectListener;
import app.convert.callbacks.ConvertRecordDeleteListener;
import app.convert.callbacks.TabSelectedListener;

import app.dialogs.ActionDialog;
import app.dialogs.FormatDialog;
import app.dialogs.ProgressDialog;

import app.ui.binding.TabListBinding;
import app.ui.contract.FolderBrowseView;

import app.rx.BaseObserver;
import app.util.FileHelper;

/**
 * 文件列表页面
 */
public class ConvertRecordActivity extends BaseActivity<TabListBinding, AddConvertedFilePresenter> implements FolderBrowseView {
	/**
	 * Index of the first checked file; its type decides the format list in a batch conversion.
	 */
	public static final int DEFAULT_INDEX = 0;
	public ActionDialog optionsDialog;
	public LinearLayoutManager linearLayoutManager;
	public GridLayoutManager gridLayoutManager;
	public FolderInfoAndFileInfoAdapter adapter;
	public ProgressDialog progressDialog;
	public TextView emptyTextView;

	@Override
	public int getStatusBarColor() {
		return 2131099774;
	}

	/**
	 * Registers the back-press callback, one tab per FilterType value in enum order, the adapter
	 * and its empty view, and finally the click listeners. The call to updateList with an empty
	 * list sets a layout manager before the adapter is attached.
	 */
	@Override
	public void init() {
		getOnBackPressedDispatcher().addCallback(this, new ConvertRecordBackPressedCallback(this, true));

		for (FilterType filterType : FilterType.values()) {
			binding.tabLayout.addTab(binding.tabLayout.newTab().setText(filterType.getFilterType()));
		}
		binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

		adapter = new FolderInfoAndFileInfoAdapter(new ConvertRecordAdapterListener(this));
		updateList(new ArrayList<>(), false);
		binding.listView.setAdapter(adapter);
		View view = getLayoutInflater().inflate(2131558517, binding.listView, false);
		emptyTextView = view.findViewById(R.id.textView);
		adapter.setEmptyView(view);

		AddConvertedFilePresenter convertPresenter = presenter;
		// The subscription is registered with the presenter through addDisposable, and each mapped
		// record list is passed to showFolderContents, which redraws through updateList.
		convertPresenter.addDisposable(convertPresenter.repository.getConvertRecords().map(new ConvertRecordMapper(convertPresenter)).compose(RxTransformers.flowableSchedulers())
				.subscribe(records -> convertPresenter.view.showFolderContents(records)));
		setClickListeners(binding.firstButton, binding.fourthButton, binding.sixthButton, binding.fifthButton, binding.thirdButton, binding.seventhButton, binding.secondButton);
	}

	/**
	 * With change set, flips the stored layout mode before applying it. For example, a stored mode
	 * of 1 becomes 2, is saved, and the list gets a three-column grid. Any value other than 1 or 2
	 * is left unchanged and installs no layout manager.
	 */
	public final void updateList(List<FolderInfoAndFileInfo> folderInfoAndFileInfoList, boolean change) {
		// 1: 列表布局, 2: 网格布局
		int layoutMode = presenter.repository.getLayoutMode();
		if (change) {
			if (layoutMode == 1) {
				layoutMode = 2;
			} else if (layoutMode == 2) {
				layoutMode = 1;
			}
			presenter.repository.setLayoutMode(layoutMode);
		}

		// Every item is stamped with the mode so it can be drawn for a list or a grid.
		for (FolderInfoAndFileInfo folderInfoAndFileInfo : folderInfoAndFileInfoList) {
			folderInfoAndFileInfo.setLayoutMode(layoutMode);
		}

		if (layoutMode == 1) {
			// Both layout managers are created only once and reused on later toggles.
			if (linearLayoutManager == null) {
				linearLayoutManager = new LinearLayoutManager(context);
			}
			binding.listView.setLayoutManager(linearLayoutManager);
		} else if (layoutMode == 2) {
			if (gridLayoutManager == null) {
				gridLayoutManager = new GridLayoutManager(context, 3);
			}
			binding.listView.setLayoutManager(gridLayoutManager);
		}

		// The sort mode is read from the repository on every update and set on the adapter before
		// the refresh.
		adapter.sortMode = presenter.repository.getSortMode();
		adapter.refreshList(folderInfoAndFileInfoList);
	}

	public ProgressDialog progressDialog2;

	/**
	 * Builds its dialog only once; its cancel action stops the FFmpeg session held in
	 * ffmpegSession, if there is one. Every call shows the dialog again with progress reset to 0.
	 */
	public final void showCancelDialog() {
		if (progressDialog2 == null) {
			progressDialog2 = new ProgressDialog(context, new ProgressDialog.CancelListener() {
				@Override
				public void onCancel() {
					if (ffmpegSession != null) {
						FFmpegKit.cancel(ffmpegSession.getSessionId());
					}
				}
			});
		}
		progressDialog2.show();
		progressDialog2.setProgress(0);
	}

	public ProgressDialog loadingDialog2;

	/**
	 * State for a single-file conversion, filled in by the third button's branch of onClick: the
	 * chosen file, its source format, and the default target for its media type.
	 */
	public OriginFileInfo originFileInfo;
	public VideoFormat sourceVideoFormat;
	public VideoFormat targetVideoFormat;
	public AudioFormat sourceAudioFormat;
	public AudioFormat targetAudioFormat;
	public ImageFormat sourceImageFormat;
	public ImageFormat targetImageFormat;
	public File outputFile;
	public FFmpegSession ffmpegSession;
	public FormatDialog singleFormatDialog;
	public FormatDialog batchFormatDialog;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == binding.firstButton) {
			finish();
		} else if (v == binding.fourthButton) {
			adapter.setSelectMode(true, -1);
		} else if (v == binding.sixthButton) {
			adapter.setSelectMode(false, -1);
		} else if (v == binding.fifthButton) {
			// The fifth button's label picks the action; a label that matches neither string does
			// nothing.
			String text = binding.fifthButton.getText().toString();
			if (StringUtils.getString(2131886259).equals(text)) {
				adapter.selectAll(true);
			} else if (StringUtils.getString(2131886243).equals(text)) {
				adapter.selectAll(false);
			}
		} else if (v == binding.thirdButton) {
			List<FolderInfoAndFileInfo> folderInfoAndFileInfoList = adapter.getCheckedItems();
			// With exactly one item checked the single-file dialog is used. Any other count takes
			// the batch path, which needs at least one checked item because it reads the first
			// one.
			if (folderInfoAndFileInfoList.size() == 1) {
				// 单个文件转换格式
				FileInfo fileInfo = folderInfoAndFileInfoList.get(0).getFileInfo();
				originFileInfo = OriginFileInfo.getOriginFileInfo(fileInfo);
				if (fileInfo.getType() == 1) {
					workflow = 7;
				} else if (fileInfo.getType() == 2) {
					workflow = 7;
				} else if (fileInfo.getType() == 3) {
					workflow = 7;
				}

				if (singleFormatDialog == null) {
					singleFormatDialog = new FormatDialog(context, new ConvertRecordFormatSelectListener(this));
				}
				singleFormatDialog.show();

				// Type 1 is handled with video formats, 2 with audio, 3 with image. The default
				// target differs from the source: an mp4 file defaults to MKV and any other video
				// to MP4, MP3 audio defaults to AAC, and JPG or JPEG images default to PNG.
				if (originFileInfo.getType() == 1) {
					sourceVideoFormat = VideoFormat.getVideoFormat(originFileInfo.getExtension());
					targetVideoFormat = sourceVideoFormat.equals(VideoFormat.MP4) ? VideoFormat.MKV : VideoFormat.MP4;
					singleFormatDialog.formatAdapter.setList(VideoFormat.getVideoFormatList(sourceVideoFormat, targetVideoFormat));
					singleFormatDialog.setSelectedFormat(targetVideoFormat.getVideoFormat());
				} else if (originFileInfo.getType() == 2) {
					sourceAudioFormat = AudioFormat.getAudioFormat(originFileInfo.getExtension());
					targetAudioFormat = sourceAudioFormat.equals(AudioFormat.MP3) ? AudioFormat.AAC : AudioFormat.MP3;
					singleFormatDialog.formatAdapter.setList(AudioFormat.getAudioFormatList(sourceAudioFormat, targetAudioFormat));
					singleFormatDialog.setSelectedFormat(targetAudioFormat.getAudioFormat());
				} else if (originFileInfo.getType() == 3) {
					sourceImageFormat = ImageFormat.getImageFormat(originFileInfo.getExtension());
					targetImageFormat = sourceImageFormat.equals(ImageFormat.JPG) || sourceImageFormat.equals(ImageFormat.JPEG) ? ImageFormat.PNG : ImageFormat.JPG;
					singleFormatDialog.formatAdapter.setList(ImageFormat.getImageFormatList(sourceImageFormat, targetImageFormat));
					singleFormatDialog.setSelectedFormat(targetImageFormat.getImageFormat());
				}
			} else {
				// 多个文件转换格式
				List<FileInfo> fileInfoList = new ArrayList<>();
				for (FolderInfoAndFileInfo folderInfoAndFileInfo : folderInfoAndFileInfoList) {
					fileInfoList.add(folderInfoAndFileInfo.getFileInfo());
				}
				if (batchFormatDialog == null) {
					// The batch dialog is created without a listener; a new
					// ConvertRecordFormatListener with the current file list replaces the old one
					// on each opening.
					batchFormatDialog = new FormatDialog(context);
				}
				batchFormatDialog.show();
				if (fileInfoList.get(DEFAULT_INDEX).getType() == 1) {
					batchFormatDialog.formatAdapter.setList(VideoFormat.getVideoFormatList());
				} else if (fileInfoList.get(DEFAULT_INDEX).getType() == 2) {
					batchFormatDialog.formatAdapter.setList(AudioFormat.getAudioFormatList());
				} else if (fileInfoList.get(DEFAULT_INDEX).getType() == 3) {
					batchFormatDialog.formatAdapter.setList(ImageFormat.getImageFormatList());
				}
				// The selection is cleared because the dialog is reused between openings.
				batchFormatDialog.clearSelection();
				batchFormatDialog.setFormatSelectListener(new ConvertRecordFormatListener(this, fileInfoList));
			}
		} else if (v == binding.seventhButton) {
			List<FolderInfoAndFileInfo> folderInfoAndFileInfoList = adapter.getCheckedItems();
			List<FileInfo> fileInfoList = new ArrayList<>();
			for (FolderInfoAndFileInfo folderInfoAndFileInfo : folderInfoAndFileInfoList) {
				fileInfoList.add(folderInfoAndFileInfo.getFileInfo());
			}
			// A single file is shared as it is; two or more are zipped on a background scheduler
			// and the archive is shared by ShareZipObserver.
			if (fileInfoList.size() == 1) {
				FileHelper.shareFile(fileInfoList.get(DEFAULT_INDEX));
			} else {
				AddConvertedFilePresenter convertPresenter = presenter;
				// Shows the progress dialog whose cancel action stops the zip4j task, before the
				// zip work starts.
				convertPresenter.view.onDeleteDone();
				convertPresenter.addDisposable((Disposable) Observable.just(1).map(new ZipFilesTask(convertPresenter, fileInfoList)).compose(RxTransformers.schedulers())
						.subscribeWith(new ShareZipObserver(convertPresenter, convertPresenter.view, false)));
			}
		} else if (v == binding.secondButton) {
			// The delete confirmation dialog is built once and keeps its
			// ConvertRecordDeleteListener.
			if (optionsDialog == null) {
				optionsDialog = new ActionDialog(context);
				optionsDialog.setTitleText(2131886192);
				optionsDialog.confirmListener = new ConvertRecordDeleteListener(this);
			}
			optionsDialog.show();
		}
	}

	@Override
	public void onItemChanged(int progress) {
		// Progress is ignored until onDeleteDone has created the dialog.
		if (progressDialog != null) {
			progressDialog.setProgress(2131886231, progress);
		}
	}

	@Override
	public void onHideProgress() {
		if (loadingDialog2 == null) {
			loadingDialog2 = new ProgressDialog(context, new ProgressDialog.CancelListener() {
				@Override
				public void onCancel() {
					AddConvertedFilePresenter convertPresenter = presenter;
					convertPresenter.view.onSelectionCleared();
					HashSet<Long> sessionIds = convertPresenter.sessionIds;
					if (sessionIds != null) {
						for (Long sessionId : sessionIds) {
							FFmpegKit.cancel(sessionId);
						}
						convertPresenter.sessionIds = null;
					}
					BaseObserver<Result> observer = convertPresenter.observer;
					if (observer != null && !observer.isDisposed()) {
						convertPresenter.observer.dispose();
					}
				}
			});
		}
		loadingDialog2.show();
		loadingDialog2.setProgress(2131886191, 0);
		loadingDialog2.setButtonText(R.string.cancel);
	}

	@Override
	public void onShowProgress() {
		binding.listView.smoothScrollToPosition(0);
	}

	@Override
	public void onProgressChanged(int progress) {
		if (loadingDialog2 != null) {
			loadingDialog2.setProgress(2131886191, progress);
		}
	}

	@Override
	public void onSelectAll() {
		// Leaves select mode, returns to the top, dismisses the loading indicator and shows a
		// confirmation toast.
		adapter.setSelectMode(false, -1);
		binding.listView.smoothScrollToPosition(0);
		dismissLoading();
		showToastResId(2131886647);
	}

	@Override
	public void initViews() {
		// Looks up each required child in turn; id always holds the lookup in progress, so the
		// first missing view is the one named in the exception. The binding is built and the
		// method returns only when all fourteen children are found.
		View view = getLayoutInflater().inflate(2131558431, null, false);
		int id = 2131362096;
		FancyButton firstButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362096);
		if (firstButton != null) {
			id = 2131362104;
			FancyButton secondButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362104);
			if (secondButton != null) {
				id = 2131362109;
				FancyButton thirdButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362109);
				if (thirdButton != null) {
					id = 2131362121;
					FancyButton fourthButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362121);
					if (fourthButton != null) {
						id = 2131362133;
						FancyButton fifthButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362133);
						if (fifthButton != null) {
							id = 2131362134;
							FancyButton sixthButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362134);
							if (sixthButton != null) {
								id = 2131362137;
								FancyButton seventhButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362137);
								if (seventhButton != null) {
									id = 2131362271;
									LinearLayoutCompat firstLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362271);
									if (firstLayout != null) {
										id = 2131362275;
										LinearLayoutCompat secondLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362275);
										if (secondLayout != null) {
											id = 2131362452;
											RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362452);
											if (contentLayout != null) {
												id = 2131362463;
												RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362463);
												if (listView != null) {
													id = 2131362588;
													TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362588);
													if (tabLayout != null) {
														id = 2131362865;
														AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
																2131362865);
														if (firstTextView != null) {
															id = 2131362888;
															AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
																	2131362888);
															if (secondTextView != null) {
																binding = new TabListBinding((LinearLayoutCompat) view, firstButton,
																		secondButton, thirdButton, fourthButton, fifthButton, sixthButton,
																		seventhButton, firstLayout, secondLayout, contentLayout, listView,
																		tabLayout, firstTextView, secondTextView);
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
		// Reached only when a lookup returned null; id still names that view.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onFolderOpened() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void showFolderContents(List<FolderInfoAndFileInfo> folderInfoAndFileInfoList) {
		updateList(folderInfoAndFileInfoList, false);
	}

	@Override
	public void onCopyDone() {
		showToastResId(2131886633);
		adapter.setSelectMode(false, -1);
	}

	@Override
	public void onDeleteDone() {
		// The dialog is built once; its cancel action asks the presenter's zip4j progress monitor,
		// when set, to cancel all tasks.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context, new ProgressDialog.CancelListener() {
				@Override
				public void onCancel() {
					ProgressMonitor progressMonitor = presenter.progressMonitor;
					if (progressMonitor != null) {
						progressMonitor.setCancelAllTasks(true);
					}
				}
			});
		}
		progressDialog.show();
		progressDialog.setProgress(2131886231, 0);
		progressDialog.setButtonText(R.string.hide);
	}

	@Override
	public void onSelectionCleared() {
		if (loadingDialog2 != null) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onFileAction(final FileInfo fileInfo) {
		dismissLoading();
		Bundle bundle = new Bundle();
		bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);
		int fileInfoType = fileInfo.getType();
		if (fileInfoType == 1) {
			ActivityUtils.startActivity(bundle, VideoDetailActivity.class);
		} else if (fileInfoType == 2) {
			ActivityUtils.startActivity(bundle, AudioDetailActivity.class);
		} else if (fileInfoType == 3) {
			ActivityUtils.startActivity(bundle, ImageDetailActivity.class);
		}
		adapter.setSelectMode(false, -1);
		binding.listView.smoothScrollToPosition(0);
	}
}
