package app.chat2;

import java.io.File;

import io.reactivex.Observable;
import model.MessageWrapper;
import upload.UploadOptions;

/**
 * The file upload service of the chat (XMPPUploadHandler): each upload emits the file's URLs.
 */
public abstract class ChatServiceBase {
    public abstract Observable<Object> uploadFile(byte[] bytes, String fileName, String to);

    /** Uploads to the given upload service, or the account's when it is empty. */
    public abstract Observable<MessageWrapper> uploadFileTo(File file, UploadOptions listener, String uploadService);

    public abstract Observable<MessageWrapper> uploadFile(File file, UploadOptions listener);
}
