/*
 * Holds one link between a folder and a file as two UUID strings, so each instance records a
 * single folder-file pair; both start null.
 */
package com.ws.convert.data.bean;

public class FolderInfoFileInfo {

  private String folderInfoUUID;
  private String fileInfoUUID;

  public String getFileInfoUUID() {
    return fileInfoUUID;
  }

  public String getFolderInfoUUID() {
    return folderInfoUUID;
  }

  public void setFileInfoUUID(String fileInfoUUID) {
    this.fileInfoUUID = fileInfoUUID;
  }

  public void setFolderInfoUUID(String folderInfoUUID) {
    this.folderInfoUUID = folderInfoUUID;
  }
}
