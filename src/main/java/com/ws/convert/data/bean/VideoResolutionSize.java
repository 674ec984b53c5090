/*
 * Lists the selectable output resolutions, each pairing a display label with a width:height scale
 * string. DEFAULT has a non-numeric label and an empty scale. Lookup by label falls back to
 * DEFAULT, so callers never receive null.
 */
package com.ws.convert.data.bean;

import com.google.common.collect.Lists;

import java.util.List;

public enum VideoResolutionSize {
    DEFAULT("默认",""),
    R640x480("640x480","640:480"),
    R720x480("720x480","720:480"),
    R852x480("852x480","852:480"),
    R960x540("960x540","960:540"),
    R1280x720("1280x720","1280:720"),
    R1366x768("1366x768","1366:768"),
    R1600x1024("1600x1024","1600:1024"),
    R1920x1080("1920x1080","1920:1080"),
    ;

    private String resolutionSize;
    private String scale;

    private VideoResolutionSize(String rs, String scale) {
        this.resolutionSize = rs;
        this.scale = scale;
    }

    public String getResolutionSize() {
        return resolutionSize;
    }

    public String getScale() {
        return scale;
    }

    /**
     * Labels come back in declaration order, so DEFAULT's label is always first.
     */
    public static List<String> getResolutionSizeList() {
        List<String> resolutionSizes = Lists.newArrayList();
        VideoResolutionSize[] array = VideoResolutionSize.values();
        for (VideoResolutionSize rs : array) {
            resolutionSizes.add(rs.getResolutionSize());
        }
        return resolutionSizes;
    }

    /**
     * Matches the label, not the scale, so "1280x720" finds R1280x720 but "1280:720" returns
     * DEFAULT. A null argument also returns DEFAULT, because equals is called on each constant's
     * label.
     */
    public static VideoResolutionSize getVideoResolutionSize(String resolutionSize) {
        VideoResolutionSize[] array = VideoResolutionSize.values();
        for (VideoResolutionSize rs : array) {
            if (rs.getResolutionSize().equals(resolutionSize)) {
                return rs;
            }
        }
        return DEFAULT;
    }
}
