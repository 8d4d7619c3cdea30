package chat.conversation;

import android.graphics.Bitmap;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.live.ReportAdapterConsumer;
import com.obnotro.livchat.utility.MediaPlayerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import resource.ResourceInfo;

/**
 * A merged holder told apart by kind (the other parts construct it with their own kinds and targets). Kind 27 is a
 * gift prop's effect request (propertyutil.PropUtils.buildFileRequest): the resource's local file and its info, which
 * the call screen's prop player plays.
 */
public final class ConfirmCallback implements Callable<Object> {
    public final int kind;
    public final boolean flag;
    public File file;
    public ResourceInfo resourceInfo;
    /** A decoded audio buffer (a ByteBuffer) and its MediaCodec.BufferInfo, as an app.video.AudioSink writes them. */
    public Object data;
    public Object info;

    /** Kind 7: the report monitor's snapshot request (a MediaPlayerHelper) and the frame taken for it. */
    public Object helper;
    public Bitmap bitmap;

    public ConfirmCallback(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ConfirmCallback(int kind, Object helper, Bitmap bitmap) {
        this(kind, false);
        this.helper = helper;
        this.bitmap = bitmap;
    }

    /**
     * Kind 7 (SnapshotVideoFilter runs it off the render thread): the frame is saved as a JPEG at
     * the request's quality and uploaded; ReportAdapterConsumer kind 0 then reports the uploaded
     * URL to the report service with the request's peer and client IP, and deletes the file. A
     * failed upload only deletes the file. Returns the saved file.
     */
    @Override
    public Object call() throws Exception {
        MediaPlayerHelper request = (MediaPlayerHelper) helper;
        File snapshot = File.createTempFile("monitor_", ".jpg", App.instance.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, request.state, out);
        }
        io.reactivex.Observable<model.MessageWrapper> upload = ApiHelper.uploadFile(snapshot, null);
        // Without an upload service there is nothing to report the snapshot with.
        if (upload == null) {
            snapshot.delete();
            return snapshot;
        }
        upload.subscribe(new ReportAdapterConsumer(0, this, snapshot), e -> snapshot.delete());
        return snapshot;
    }
}
