/*
 * Static helpers that start a FileInfo from a uuid and build a full file name by appending the
 * stored extension to a StringBuilder the caller owns.
 */
package app.file;

import com.ws.convert.data.bean.FileInfo;

/**
 * Builds FileInfo records and their file names.
 */
public final class FileInfoFactory {
    private FileInfoFactory() {
    }

    /**
     * A new record for the stored file with this uuid; the caller fills in the other fields.
     */
    public static FileInfo create(String uuid) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setUUID(uuid);
        return fileInfo;
    }

    /**
     * The full file name: the name in builder followed by the file's extension, so "song" and a
     * ".mp3" file give "song.mp3". A file without extension gives the name alone.
     */
    public static String appendExtension(FileInfo fileInfo, StringBuilder builder) {
        // The builder is changed in place, so calling this twice with the same builder appends the
        // extension twice.
        if (fileInfo.getExtension() != null) {
            builder.append(fileInfo.getExtension());
        }
        return builder.toString();
    }
}
