package app.upload;

/**
 * One message upload in flight, as the upload observers share it (TaggedCallback's upload kinds
 * and MultiTypeHandler kind 17): b is the message being sent, c the ObservableEmitter that reports
 * the upload's progress and end to the sender, d the upload task (file and uploader).
 */
public final class UploadHolder {
    public Object b;
    public Object c;
    public Object d;

    public UploadHolder(Object message, Object emitter, Object task) {
        this.b = message;
        this.c = emitter;
        this.d = task;
    }
}
