package upload;

/**
 * Follows a file upload: bytes sent so far of the total.
 */
public interface UploadOptions {
    void onUploadProgress(long uploaded, long total);
}
