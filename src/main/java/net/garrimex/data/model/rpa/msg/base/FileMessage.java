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

    public String getRefMsgId() {
        return refMsgId;
    }
}
