/*
 * Maps audio format names to file extensions and back, and builds the format-name lists and MIME
 * strings used elsewhere. Every name or extension lookup goes through getAudioFormat, so its
 * matching rules and its MP3 fallback apply to each conversion, list and MIME string built here.
 * Only isAudio does its own matching.
 */
package com.ws.convert.data.bean;

import com.google.common.collect.Lists;

import java.util.List;

public enum AudioFormat {
    MP3("mp3",".mp3"),
    AAC("aac",".aac"),
    M4A("m4a",".m4a"),
    WAV("wav",".wav"),
    FLAC("flac",".flac"),
    OGG("ogg",".ogg"),
    WMA("wma", ".wma"),
    AIFF("aiff", ".aiff"),
    M4R("m4r", ".m4r"),
    MP2("mp2", ".mp2"),
    AMR("amr", ".amr"),
    APE("ape", ".ape"),
    ALAC("alac", ".alac"),
    CAF("caf", ".caf");

    private String audioFormat;
    private String extension;

    AudioFormat(String audioFormat, String extension) {
        this.audioFormat = audioFormat;
        this.extension = extension;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Matches either the bare name ("flac") or the dotted extension (".flac"). Anything else,
     * including an empty string, yields MP3. A null argument throws NullPointerException from
     * format.equals.
     */
    public static AudioFormat getAudioFormat(String format) {
        for (AudioFormat audioFormat : values()) {
            if (format.equals(audioFormat.getAudioFormat()) || format.equals(audioFormat.getExtension())) {
                return audioFormat;
            }
        }
        return MP3;
    }

    /**
     * Example: "wav" gives ".wav", ".ogg" gives ".ogg", and "xyz" falls back to ".mp3".
     */
    public static String audioFormat2Extension(String audioFormat) {
        return getAudioFormat(audioFormat).getExtension();
    }

    public static String extension2AudioFormat(String extension) {
        return getAudioFormat(extension).getAudioFormat();
    }

    /**
     * 获取音频格式列表
     */
    public static List<String> getAudioFormatList() {
        List<String> audioFormatList = Lists.newArrayList();
        for (AudioFormat audioFormat : values()) {
            audioFormatList.add(audioFormat.getAudioFormat());
        }
        return audioFormatList;
    }

    /**
     * 获取音频格式列表
     */
    public static List<String> getAudioFormatList(AudioFormat removeAudioFormat, AudioFormat selectedAudioFormat) {
        List<String> audioFormatList = Lists.newArrayList();
        audioFormatList.add(selectedAudioFormat.getAudioFormat());
        for (AudioFormat audioFormat : values()) {
            if (audioFormat.equals(removeAudioFormat) || audioFormat.equals(selectedAudioFormat)) {
                continue;
            }
            audioFormatList.add(audioFormat.getAudioFormat());
        }
        return audioFormatList;
    }

    /**
     * Only dotted extensions count: ".mp3" returns true but "mp3" returns false, unlike
     * getAudioFormat, which accepts both.
     */
    public static boolean isAudio(String format) {
        for (AudioFormat audioFormat : values()) {
            if (format.equals(audioFormat.getExtension())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through getAudioFormat, so unknown input gives "audio/mp3" and ".m4a" gives
     * "audio/m4a".
     */
    public static String getMimeType(String audioFormat) {
        return "audio/" + getAudioFormat(audioFormat).getAudioFormat();
    }
}
