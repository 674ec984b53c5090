/*
 * Lists fixed 3GP frame sizes and picks the preset whose width covers a requested size.
 */
package com.ws.convert.data.bean;

/**
 * 3GP视频规格
 */
public enum TGPSize {

  S128_96(128, 96, "128*96"),
  S176_144(176, 144, "176*144"),
  S352_288(352, 288, "352*288"),
  S704_576(704, 576, "704*576"),
  S1408_1152(1408, 1152, "1408*1152");

  private long width;
  private long height;
  private String tgpSize;

  TGPSize(long width, long height, String tgpSize) {
    this.width = width;
    this.height = height;
    this.tgpSize = tgpSize;
  }

  /**
   * Returns the first preset, smallest first, whose width is at least size; e.g. 200 skips 128 and
   * 176 and gives "352*288", and anything above 704 gives "1408*1152".
   */
  public static String getNearly3GPSize(long size) {
    if (size <= S128_96.getWidth()) {
      return S128_96.get3GPSize();
    } else if (size <= S176_144.getWidth()) {
      return S176_144.get3GPSize();
    } else if (size <= S352_288.getWidth()) {
      return S352_288.get3GPSize();
    } else if (size <= S704_576.getWidth()) {
      return S704_576.get3GPSize();
    } else {
      return S1408_1152.get3GPSize();
    }
  }

  /**
   * Enum constants are shared, so this changes what get3GPSize returns for every caller.
   */
  public void get(String tgpSize) {
    this.tgpSize = tgpSize;
  }

  public String get3GPSize() {
    return tgpSize;
  }

  public long getHeight() {
    return height;
  }

  public long getWidth() {
    return width;
  }
}
