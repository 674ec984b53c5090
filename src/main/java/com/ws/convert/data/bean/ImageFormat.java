/*
 * Maps image format names such as "png" to dotted extensions such as ".png" and back, and builds
 * MIME types and lists of names from them. The conversions all go through getImageFormat, which
 * accepts either form and falls back to JPG.
 */
package com.ws.convert.data.bean;

import com.google.common.collect.Lists;

import java.util.List;

public enum ImageFormat {

  PNG("png", ".png"),
  JPG("jpg", ".jpg"),
  JPEG("jpeg", ".jpeg"),
  WEBP("webp", ".webp"),
  TGA("tga", ".tga"),
  BMP("bmp", ".bmp");

  ImageFormat(String imageFormat, String extension) {
    this.imageFormat = imageFormat;
    this.extension = extension;
  }

  private String imageFormat;
  private String extension;

  // 转换扩展名为图片格式
  public static String extension2ImageFormat(String extension) {
    // E.g. ".webp" and "webp" both give "webp"; unrecognised input gives "jpg".
    return getImageFormat(extension).getImageFormat();
  }

  /**
   * E.g. first=PNG, second=JPG gives [jpg, jpeg, webp, tga, bmp]; first is left out entirely, and
   * if both arguments are the same constant it appears once, at the front.
   */
  public static List<String> getImageFormatList(ImageFormat first, ImageFormat second) {
    List<String> list = Lists.newArrayList();
    // 放在最前面的格式
    list.add(second.getImageFormat());
    for (ImageFormat imageFormat : values()) {
      // 去除第1个和第2个的格式
      if (!imageFormat.equals(first) && !imageFormat.equals(second)) {
        list.add(imageFormat.getImageFormat());
      }
    }
    return list;
  }

  /**
   * E.g. ".png" gives "image/png"; unrecognised input gives "image/jpg" from the JPG fallback.
   */
  public static String getMimeType(String extension) {
    return "image/" + getImageFormat(extension).getImageFormat();
  }

  // 转换图片格式为扩展名
  public static String imageFormat2Extension(String imageFormat) {
    return getImageFormat(imageFormat).getExtension();
  }

  // 是否是ImageFormat
  public static boolean isImage(String extension) {
    // Compares against dotted extensions only, so ".png" is true but "png" is false.
    for (ImageFormat imageFormat : values()) {
      if (extension.equals(imageFormat.getExtension())) {
        return true;
      }
    }
    return false;
  }

  public String getExtension() {
    return extension;
  }

  public String getImageFormat() {
    return imageFormat;
  }

  /**
   * A null argument throws NullPointerException, since equals is called on it.
   */
  public static ImageFormat getImageFormat(String extension) {
    for (ImageFormat imageFormat : values()) {
      // 可能是imageFormat，或者extension
      if (extension.equals(imageFormat.getImageFormat()) || extension.equals(
        imageFormat.getExtension())) {
        return imageFormat;
      }
    }
    return JPG;
  }

  public static List<String> getImageFormatList() {
    List<String> list = Lists.newArrayList();
    for (ImageFormat imageFormat : values()) {
      list.add(imageFormat.getImageFormat());
    }
    return list;
  }
}
