/*
 * Groups one FolderInfo with a list of FileInfo objects behind plain getters and setters; the
 * setter keeps the list reference it is given, and both fields start null until set.
 */
package com.ws.convert.data.bean;

import java.util.List;

public class FolderInfoWithFileInfo {

  private List<FileInfo> fileInfoList;
  private FolderInfo folderInfo;

  public List<FileInfo> getFileInfoList() {
    return fileInfoList;
  }

  public FolderInfo getFolderInfo() {
    return folderInfo;
  }

  public void setFileInfoList(List<FileInfo> fileInfoList) {
    this.fileInfoList = fileInfoList;
  }

  public void setFolderInfo(FolderInfo folderInfo) {
    this.folderInfo = folderInfo;
  }
}
