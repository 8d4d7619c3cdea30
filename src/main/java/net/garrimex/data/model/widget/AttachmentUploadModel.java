package net.garrimex.data.model.widget;

import okhttp3.Call;

/**
 * One file attached in the bottom bar: its local path and name, its upload status (1 uploading,
 * 2 uploaded, 3 failed), the upload call while it runs and the address the upload gave.
 */
public class AttachmentUploadModel {
    private final String filePath;
    private final String fileName;
    /** A new attachment starts in status 1, so binding it starts its upload. */
    private int status = 1;
    private Call call;
    private String fileUrl;

    public AttachmentUploadModel(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
