/*
 * Runs on a dedicated HandlerThread and drives WebRtcLogger through four message codes. 16 buffers
 * a log line, 17 flushes the buffer and reschedules itself each second, and 18 collects
 * peer-connection stats for the current call and reschedules itself at the configured interval. 19
 * ends logging: it flushes, cancels both loops, zips the log directory, starts uploads and quits
 * the thread, so messages sent after that are not handled.
 */
package com.obnotro.livchat.module.live;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.analytics2.TaggedCallback;
import io.reactivex.schedulers.Schedulers;
import taskcallbacks.Preconditions;
import app.rtc.call.CallSession;
import app.content.TaskDispatcher;

import com.torletor.apprtc.PeerConnectionClient;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.DialogHelper;

import java.io.File;
import java.util.Map;

import org.webrtc.PeerConnection;

public final class LiveLogHandler extends Handler {

    public final WebRtcLogger logger;
    public final HandlerThread thread;

    public LiveLogHandler(WebRtcLogger logger, Looper looper, HandlerThread thread) {
        super(looper);
        this.logger = logger;
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                try {
                    String logMessage = (String) msg.obj;
                    logger.pendingLog.append(logMessage);
                    if (!logMessage.endsWith("\n"))
                        logger.pendingLog.append("\n");
                    // Past 65536 buffered characters the buffer is flushed at once and the 17
                    // timer restarts, so the next periodic flush comes a full second later.
                    if (logger.pendingLog.length() > 65536) {
                        WebRtcLogger.flushLogs(logger);
                        removeMessages(17);
                        sendEmptyMessageDelayed(17, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 17:
                WebRtcLogger.flushLogs(logger);
                // Re-posting here keeps the flush running once a second until message 19 clears
                // the queue.
                sendEmptyMessageDelayed(17, 1000);
                return;

            case 18: {
                // Periodically collect peer connection stats of the current call
                LiveCameraController controller = LiveCameraController.INSTANCE;
                TaskDispatcher dispatcher = new TaskDispatcher(logger, 11);
                CallSession session = controller.rtcClient;
                if (session != null) {
                    TaggedCallback callback = new TaggedCallback(dispatcher, 14);
                    PeerConnectionClient client = session.invitation;
                    if (client != null) {
                        PeerConnection peerConnection = client.peerConnection;
                        if (peerConnection != null) {
                            peerConnection.getStats(new DialogHelper(25, session, callback));
                        }
                    }
                }
                // Rescheduled even when there is no session or connection, so polling goes on
                // between calls.
                sendEmptyMessageDelayed(18, logger.collectionProperty.interval);
                return;
            }
            case 19: {
                // Zip pending log directories and upload those not already being uploaded
                WebRtcLogger.flushLogs(logger);
                // Clears the pending 16, 17 and 18 messages so the flush and stats loops stop
                // before zipping.
                removeCallbacksAndMessages(null);
                WebRtcLogger.zipLogDir((String) msg.obj);

                // Each logger preference maps a log directory to the value handed to
                // LogUploadConsumer. Entries whose directory is gone are dropped, and a missing
                // zip is made before upload.
                for (Map.Entry<String, ?> entry : WebRtcLogger.getLoggerPrefs().getAll().entrySet()) {
                    String dir = entry.getKey();
                    File dirZip = new File(dir + ".zip");
                    if (!dirZip.exists()) {
                        File logDir = new File(dir);
                        if (!logDir.exists()) {
                            WebRtcLogger.getLoggerPrefs().edit().remove(dir).apply();
                            continue;
                        }
                        WebRtcLogger.zipLogDir(dir);
                    }

                    if (App.instance.getSharedPreferences("LiveLoggerUploading", 0).contains(dir)) {
                        continue;
                    }

                    // The uploading marker is written with commit before the upload starts, so
                    // later passes skip this directory. The error handler removes the marker so a
                    // future pass retries.
                    App.instance.getSharedPreferences("LiveLoggerUploading", 0).edit().putInt(dir, 0).commit();

                    String uri = (String) entry.getValue();

                    ApiProvider.uploadLogFile(dirZip).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new LogUploadConsumer(logger, uri, dir, dirZip), throwable -> App.instance.getSharedPreferences("LiveLoggerUploading", 0).edit().remove(dir).commit(), Preconditions.objectCallback);
                }

                thread.quitSafely();
                return;
            }
            default:
                break;
        }
    }

}
