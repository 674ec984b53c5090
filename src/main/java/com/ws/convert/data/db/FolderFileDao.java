/*
 * Declares the reads and writes on folders and their files: single and batch inserts, updates and
 * deletes, plain List reads that return once, and Flowable reads for callers that observe the
 * data. Files belong to a folder through its UUID, which getFilesByFolderUUID and
 * getFolderWithFiles take. The FolderInfoWithFileInfo results pair each folder with its files.
 */
package com.ws.convert.data.db;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoFileInfo;
import com.ws.convert.data.bean.FolderInfoWithFileInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The DAO of the FolderInfo and FileInfo tables; FolderFileDaoImpl implements it.
 */
public interface FolderFileDao {
    void insertFolder(FolderInfo folderInfo);

    void deleteFolders(List<FolderInfo> folderInfo);

    void insertFile(FileInfo fileInfo);

    void insertFiles(List<FileInfo> fileInfoList);

    void deleteFiles(List<FileInfo> fileInfoList);

    void updateFolder(FolderInfo folderInfo);

    void updateFile(FileInfo fileInfo);

    void updateFiles(List<FileInfo> fileInfoList);

    void deleteFile(FileInfo fileInfo);

    List<FolderInfo> getAllFolders();

    Flowable<List<FolderInfo>> observeFolders();

    List<FileInfo> getFilesByFolderUUID(String folderUUID);

    List<FileInfo> getConvertRecords();

    Flowable<List<FolderInfoFileInfo>> observeFolderFiles();

    FolderInfoWithFileInfo getFolderWithFiles(String folderUUID);

    List<FolderInfoWithFileInfo> getFoldersWithFiles();
}
