/*
 * Inserts an image row into MediaStore and streams the bytes into it, taking one of two paths by
 * Android version. From Q the row carries a relative folder and stays pending while it is written.
 * Before Q it carries an absolute path under external storage. A failed write removes the row, so
 * no empty entry is left behind.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.ws.convert.data.bean.ImageFormat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Puts images into the phone's shared pictures, where the gallery shows them.
 */
public final class ImageExt {
    private ImageExt() {
    }

    /**
     * Writes the image read from stream to the shared pictures as fileName ("photo.png"), in the
     * folder relativePath (Pictures when null). Returns its MediaStore uri, or null when the
     * image could not be added.
     */
    public static Uri saveImage(InputStream stream, Context context, String fileName, String relativePath)
            throws IOException {
        String folder = relativePath == null ? Environment.DIRECTORY_PICTURES : relativePath;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(fileName));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
            // IS_PENDING 1 hides the entry from other apps until the bytes are in; it is cleared
            // once the write ends.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        } else {
            File dir = new File(Environment.getExternalStorageDirectory(), folder);
            // Before Q the row points at a file path, so the folder has to exist before the
            // insert.
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, fileName).getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // stream is only read here and never closed; the caller owns it.
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            // Removes the half-written row before the error is rethrown.
            resolver.delete(uri, null, null);
            throw e;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Cleared so that the update changes only IS_PENDING.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
        return uri;
    }

    private static String mimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String format = ImageFormat.extension2ImageFormat(dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT));
        // jpg and jpeg both map to image/jpeg; any other format string is used directly as the
        // subtype.
        return "jpg".equals(format) || "jpeg".equals(format) ? "image/jpeg" : "image/" + format;
    }
}
