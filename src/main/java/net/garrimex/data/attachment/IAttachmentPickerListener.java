package net.garrimex.data.attachment;

import java.io.File;

/** Gets the file the user picked, copied into the app's cache. */
public interface IAttachmentPickerListener {
    void onPickSuccess(File file);
}
