package app.chat;

import upload.UploadOptions;

/**
 * The listeners of the chat's file uploads (ConnectionFinder.getUploader()): one told of the
 * upload's progress, one told when it completes. The chat screen clears both when it goes.
 */
public final class UploadListeners {
    public UploadOptions progressListener;
    public Object completeListener;
}
