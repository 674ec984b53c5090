/*
 * Converts a batch of files to one target format inside an Rx map step, then registers the
 * outputs. The first loop copies a file as is when the source and target formats match; otherwise
 * it starts an FFmpegKit session and polls it every 100 ms. While polling, it posts progress
 * through IndexedDispatchRunnable and records session ids in the presenter's sessionIds. Copies
 * and successful conversions are collected in two parallel lists. After FinishConvertRunnable2 is
 * posted, a second loop stores each output under a new uuid and builds its FileInfo row. The id
 * set and all rows are then saved, and DismissTask is posted.
 */
package app.convert.task;

import app.file.FileInfoFactory;
import com.blankj.utilcode.util.TimeUtils;
import app.util.FileHelper;
import app.util.ViewBindings;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConvertFilesFunction2 implements Function<Integer, Result> {
	public final ConvertPresenter2 owner;
	/**
	 * Raw list whose elements are cast to FileInfo. Its size is the divisor in every progress
	 * value.
	 */
	public final List files;
	/**
	 * Looked up in the video, audio or image format helpers, depending on each file's type.
	 */
	public final String targetFormat;

	public ConvertFilesFunction2(ConvertPresenter2 owner, List files, String targetFormat) {
		this.owner = owner;
		this.files = files;
		this.targetFormat = targetFormat;
	}

	@Override
	public Result apply(Integer obj) throws Exception {
		Result result = new Result();

		// outputDirs and originFileInfos are parallel lists: index k of each describes the same
		// kept output, so they are always appended together.
		ArrayList outputDirs = new ArrayList();
		ArrayList originFileInfos = new ArrayList();
		int fileSize = this.files.size();

		// Replaced on every call, so sessionIds holds only session ids from this run.
		this.owner.sessionIds = new HashSet();

		for (int i = 0; i < fileSize; ++i) {
			File outputDir = null;
			String command = null;
			int copy = 0;
			FileInfo fileInfo = (FileInfo) this.files.get(i);
			OriginFileInfo originFileInfo = OriginFileInfo.getOriginFileInfo(fileInfo);
			int fileInfoType = originFileInfo.getType();
			// Types 1, 2 and 3 follow the same pattern with the video, audio and image helpers:
			// build the output path, then either build a command or copy.
			if (fileInfoType == 1) {
				VideoFormat srcVf = VideoFormat.getVideoFormat(originFileInfo.getExtension());
				VideoFormat dstVf = VideoFormat.getVideoFormat(this.targetFormat);
				outputDir = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), dstVf.getExtension());
				// When the source and target formats are equal, no FFmpeg run is needed and the
				// source is copied unchanged to the output path.
				if (!srcVf.equals(dstVf)) {
					command = ViewBindings.buildVideoCommand(originFileInfo, outputDir, dstVf);
				} else {
					copy = 1;
					FileUtils.copy(FileUtils.getFileByPath(originFileInfo.getPath()), outputDir);
				}
			} else if (fileInfoType == 2) {
				AudioFormat srcAf = AudioFormat.getAudioFormat(originFileInfo.getExtension());
				AudioFormat dstAf = AudioFormat.getAudioFormat(this.targetFormat);
				outputDir = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), dstAf.getExtension());
				if (!srcAf.equals(dstAf)) {
					command = ViewBindings.buildAudioCommand(originFileInfo, outputDir, dstAf);
				} else {
					copy = 1;
					FileUtils.copy(FileUtils.getFileByPath(originFileInfo.getPath()), outputDir);
				}
			} else if (fileInfoType == 3) {
				ImageFormat srcJf = ImageFormat.getImageFormat(originFileInfo.getExtension());
				ImageFormat dstJf = ImageFormat.getImageFormat(this.targetFormat);
				outputDir = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), dstJf.getExtension());
				if (!srcJf.equals(dstJf)) {
					command = ViewBindings.buildImageCommand(originFileInfo, outputDir);
				} else {
					copy = 1;
					FileUtils.copy(FileUtils.getFileByPath(originFileInfo.getPath()), outputDir);
				}
			}

			// copy stays 0 only on the branches that built a command.
			if (copy == 0) {
				// executeAsync returns at once. The loop below waits by checking the session's
				// state, so this thread blocks until the session leaves CREATED and RUNNING.
				FFmpegSession session = FFmpegKit.executeAsync(command, null);
				// Poll the session until it has left CREATED/RUNNING, reporting progress meanwhile
				while (true) {
					SessionState state = session.getState();
					if (state != SessionState.CREATED && state != SessionState.RUNNING) {
						if (state == SessionState.COMPLETED) {
							// A completed file counts in full. For example, with 4 files,
							// finishing index 1 gives (1+1)/4*100 = 50.
							int progress = (int)((double)(i + 1) / fileSize * 100.0D);
							ThreadUtils.runOnUiThread(new IndexedDispatchRunnable(this, progress));
						}
						break;
					}

					if (state == SessionState.CREATED) {
						LogUtils.d("SessionState: CREATED");
						// sessionIds is a set, so repeated polls of one session store its id once.
						this.owner.sessionIds.add(session.getSessionId());
					} else if (state == SessionState.RUNNING) {
						LogUtils.d("SessionState: RUNNING");
						this.owner.sessionIds.add(session.getSessionId());

						Statistics statistics = session.getLastReceivedStatistics();
						if (statistics != null) {
							// Running progress is the share of finished files plus this file's own
							// percent divided by the file count. For example, with 4 files, index
							// 1 and calculateProgress returning 60: 100*1/4 = 25 and 60/4 = 15,
							// giving 40.
							int baseProgress = 100 * i / fileSize;
							int sessionProgress = ViewBindings.calculateProgress(statistics.getTime(), originFileInfo.getDuration());
							int progress = baseProgress + sessionProgress / fileSize;
							ThreadUtils.runOnUiThread(new IndexedDispatchRunnable(this, progress));
						}
					}

					// This 100 ms pause between polls sets how often the state is checked and
					// progress is posted.
					Thread.sleep(100L);
				}
				// A failed or cancelled file has no output to record.
				if (session.getState() != SessionState.COMPLETED || !session.getReturnCode().isValueSuccess()) {
					// Skipping here keeps this file out of both parallel lists, so the second loop
					// never sees it.
					continue;
				}
			} else {
				// A copied file reports the same end-of-file progress as a completed conversion.
				int progress = (int)((double)(i + 1) / fileSize * 100.0D);
				ThreadUtils.runOnUiThread(new IndexedDispatchRunnable(this, progress));
			}

			originFileInfos.add(originFileInfo);
			outputDirs.add(outputDir);
		}

		// Posted before the rows below are built and saved.
		ThreadUtils.runOnUiThread(new FinishConvertRunnable2(this));
		// The id set is read once, gets every new uuid in the loop, and is written back once after
		// it.
		Set taskIds = this.owner.repository.getNewFileSet();
		ArrayList fileInfos = new ArrayList();

		// This loop runs only over outputs kept by the first loop. If none were kept, the set is
		// still written back and an empty list is passed to insertFiles.
		for (int i = 0; i < originFileInfos.size(); ++i) {
			OriginFileInfo originFileInfo = (OriginFileInfo) originFileInfos.get(i);
			File outputDir = (File) outputDirs.get(i);
			String uuid = FileHelper.generateUuid();
			taskIds.add(uuid);
			int type = originFileInfo.getType();
			File outputFile = null;
			String extension = null;
			String mimeType = null;
			// The type decides which format helper maps targetFormat to an extension and mime
			// type. The file is stored by saveFile in the same way for all three types.
			if (type == 1) {
				outputFile = FileHelper.saveFile(uuid, outputDir);
				extension = VideoFormat.videoFormat2Extension(this.targetFormat);
				mimeType = VideoFormat.getMimeType(extension);
			} else if (type == 2) {
				outputFile = FileHelper.saveFile(uuid, outputDir);
				extension = AudioFormat.audioFormat2Extension(this.targetFormat);
				mimeType = AudioFormat.getMimeType(extension);
			} else if (type == 3) {
				outputFile = FileHelper.saveFile(uuid, outputDir);
				extension = ImageFormat.imageFormat2Extension(this.targetFormat);
				mimeType = ImageFormat.getMimeType(extension);
			}

			// If the presenter has a selected folder, the new row is linked to it by that folder's
			// UUID.
			FileInfo fileInfo = FileInfoFactory.create(uuid);
			FolderInfo selectedFolderInfo = this.owner.folderInfo;
			if (selectedFolderInfo != null) {
				fileInfo.setFolderInfoUUID(selectedFolderInfo.getUUID());
			}

			fileInfo.setNameNoExtension(originFileInfo.getNameNoExtension());
			fileInfo.setExtension(extension);
			fileInfo.setMimeType(mimeType);
			fileInfo.setPath(outputFile.getPath());
			fileInfo.setSize(FileUtils.getLength(outputFile));
			fileInfo.setDateAdded(TimeUtils.getNowMills());
			fileInfo.setDateModified(TimeUtils.getNowMills());
			fileInfo.setDuration(originFileInfo.getDuration());
			fileInfo.setWidth(originFileInfo.getWidth());
			fileInfo.setHeight(originFileInfo.getHeight());
			fileInfo.setType(type);
			fileInfo.setAddConvertRecord(true);
			fileInfo.setDateConvert(TimeUtils.getNowMills());
			fileInfos.add(fileInfo);
		}

		this.owner.repository.setNewFileSet(taskIds);
		// All rows go to the database in one insertFiles call after the loop.
		this.owner.repository.dbHelper.database.getFileDao().insertFiles(fileInfos);
		// Posted after insertFiles returns; it calls onSelectAll on the presenter's view.
		ThreadUtils.runOnUiThread(new DismissTask(this));
		// The returned Result is empty; the view learns the outcome through the posted runnables.
		return result;
	}
}
