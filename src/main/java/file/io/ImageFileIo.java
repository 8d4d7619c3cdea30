/*
 * Writes image data to storage: saveBitmapToGallery inserts a MediaStore image record and
 * compresses a bitmap into it, and copyStreamToFile copies a file input stream into a target file,
 * creating the file and its parent directory when needed. Both release their streams in finally
 * blocks. Failures are reported either by a thrown IOException or by a false return.
 */
package file.io;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.obnotro.livchat.App;

import streams.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ImageFileIo {

    /**
     * The default buffer size used when working with buffered streams.
     */
    public static final int BUFFER_SIZE = 1024 * 8;

    static {
        System.getProperty("line.separator");
    }

    /**
     * 保存公共图片到相册
     */
    public static void saveBitmapToGallery(App app, Bitmap bitmap, String suffixName)
            throws IOException {
        Bitmap.CompressFormat imageFmt = Bitmap.CompressFormat.JPEG;

        // The image is stored under the shared Pictures directory through the RELATIVE_PATH
        // column, with suffixName as its display name.
        String relativePath = Environment.DIRECTORY_PICTURES;

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, suffixName);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativePath);

        final ContentResolver resolver = app.getContentResolver();

        Uri uri = null;
        OutputStream out = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            out = resolver.openOutputStream(uri);
            if (out == null) {
                throw new IOException("Failed to get output stream.");
            }

            // The bitmap is written as JPEG at quality 95; a false return from compress becomes an
            // IOException so that the cleanup below runs.
            if (!bitmap.compress(imageFmt, 95, out)) {
                throw new IOException("Failed to save bitmap.");
            }
        } catch (IOException e) {
            // Removes the half-written MediaStore record so a failed save leaves no empty entry,
            // then rethrows.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 将输入流写入目标文件
     *
     * @param file    目标文件
     * @param stream  输入流
     * @return 是否成功
     */
    public static boolean copyStreamToFile(File file,
                                           FileInputStream stream) {
        boolean canWrite;
        // An existing target is usable only if it is a regular file; otherwise the parent is
        // prepared and an empty file created, and createNewFile returning false fails the copy.
        if (file.exists()) {
            canWrite = file.isFile();
        } else {
            File parent = file.getParentFile();
            if (!(parent != null
                    && (parent.exists() ? parent.isDirectory() : parent.mkdirs()))) {
                canWrite = false;
            } else {
                try {
                    canWrite = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    canWrite = false;
                }
            }
        }

        if (!canWrite) {
            return false;
        }

        BufferedOutputStream store = null;
        try {
            // append is false, so existing content is replaced from the start.
            store = new BufferedOutputStream(new FileOutputStream(file, false));
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = stream.read(buffer, 0, buffer.length)) != -1) {
                store.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are handed to StreamUtils.close after copying, on success or failure.
            StreamUtils.close(stream, store);
        }
    }
}
