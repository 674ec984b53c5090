/*
 * Pairs each video compression level's display label with a crf value string, from LOWER at "28"
 * down to HIGHER at "18".
 */
package com.ws.convert.data.bean;

import com.google.common.collect.Lists;

import java.util.List;

public enum VideoCompressQuality {

  LOWER("较低", "28"),
  LOW("低", "25"),
  MEDIUM("中等", "23"),
  HIGH("高", "21"),
  HIGHER("较高", "18");

  private String compressQuality;
  private String crf;

  VideoCompressQuality(String compressQuality, String crf) {
    this.compressQuality = compressQuality;
    this.crf = crf;
  }

  /**
   * Labels come out in declaration order, LOWER first, and are the same strings that
   * getCompressQuality looks up.
   */
  public static List<String> getCompressQualityList() {
    List<String> list = Lists.newArrayList();
    for (VideoCompressQuality compressQuality : values()) {
      list.add(compressQuality.getCompressQuality());
    }
    return list;
  }

  public String getCompressQuality() {
    return compressQuality;
  }

  public String getCrf() {
    return crf;
  }

  /**
   * Finds a level by its label; a null or unknown label returns MEDIUM, whose value is "23".
   */
  public static VideoCompressQuality getCompressQuality(String quality) {
    for (VideoCompressQuality compressQuality : values()) {
      if (compressQuality.getCompressQuality().equals(quality)) {
        return compressQuality;
      }
    }
    return MEDIUM;
  }
}
