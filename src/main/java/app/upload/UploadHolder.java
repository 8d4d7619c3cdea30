package app.upload;

/**
 * One message upload in flight, as the upload observers share it (TaggedCallback's upload kinds
 * and MultiTypeHandler kind 17): message is the message being sent, emitter the ObservableEmitter that reports
 * the upload's progress and end to the sender, task the upload task (file and uploader).
 */
public final class UploadHolder {
    public Object message;
    public Object emitter;
    public Object task;

    public UploadHolder(Object message, Object emitter, Object task) {
        this.message = message;
        this.emitter = emitter;
        this.task = task;
    }
}
