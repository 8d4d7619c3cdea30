/*
 * A single shared instance holds the host fragment and listener, which stay set until replaced.
 * launchPicker starts the system chooser through the host. The host must pass its activity result
 * to onAttachmentRequestResult, which copies the chosen content into the cache directory under its
 * display name and then calls the listener.
 */
package net.garrimex.data.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system's file picker from a page (1: photos and videos, 2: any file) and hands the
 * picked file, copied into the cache, to the listener.
 */
public enum AttachmentPicker {
    INSTANCE;

    static final int REQUEST_PICK = 3001;
    private Fragment pickerHost;
    private IAttachmentPickerListener listener;

    public AttachmentPicker setPickerHost(Fragment host) {
        this.pickerHost = host;
        return this;
    }

    public AttachmentPicker setAttachmentPickerListener(IAttachmentPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void launchPicker(int messageType) {
        if (pickerHost == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (messageType == 1) {
            // Any type is allowed, but EXTRA_MIME_TYPES narrows the chooser to images and videos;
            // any other messageType leaves it open.
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        } else {
            intent.setType("*/*");
        }
        pickerHost.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onAttachmentRequestResult(int requestCode, int resultCode, Intent data) {
        // Anything but a successful result for this request code, with a URI, a host and a
        // listener, is dropped silently.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || pickerHost == null || listener == null) {
            return;
        }
        Context context = pickerHost.requireContext();
        Uri uri = data.getData();
        // Only the last part of the name is kept, so "a/b/photo.jpg" becomes photo.jpg in the
        // cache; a later pick with the same name overwrites it.
        File file = new File(context.getCacheDir(), new File(nameOf(context, uri)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy ends here, so the listener only hears of copies that completed.
            return;
        }
        listener.onPickSuccess(file);
    }

    private static String nameOf(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        // When the provider gives no row or the query throws, the URI's last path segment is used,
        // else "attachment".
        String last = uri.getLastPathSegment();
        return last == null ? "attachment" : new File(last).getName();
    }
}
