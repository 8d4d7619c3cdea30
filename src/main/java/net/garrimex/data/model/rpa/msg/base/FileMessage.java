package net.garrimex.data.model.rpa.msg.base;

/** A message carrying a local file (201 image, 202 video, 204 other) on its way to the server. */
public class FileMessage extends Message {
    private String fileName;
    private long fileSize;
    private String refMsgId;

    public FileMessage(int msgType, String path) {
        super(msgType);
        setContent(path);
    }

    public void setFileInfo(String fileName, long fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    /** The size as the row shows it: bytes, KB or MB with one decimal. */
    public String getFileSize() {
        if (fileSize < 1024) {
            return fileSize + " B";
        }
        if (fileSize < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1f KB", fileSize / 1024f);
        }
        return String.format(java.util.Locale.US, "%.1f MB", fileSize / (1024f * 1024f));
    }

    public String getRefMsgId() {
        return refMsgId;
    }
}
