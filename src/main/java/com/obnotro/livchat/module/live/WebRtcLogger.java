/*
 * Takes WebRTC log messages through Loggable, formats each one, and posts it as message 16 to a
 * LiveLogHandler while enabled. flushLogs appends the pendingLog buffer to currentLogFile and then
 * empties the buffer. zipLogDir packs a directory into a sibling ".zip" file and deletes the
 * directory.
 */
package com.obnotro.livchat.module.live;

import android.content.SharedPreferences;
import android.os.Message;

import com.obnotro.livchat.App;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import file.io.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.zip.ZipOutputStream;

import org.webrtc.Loggable;
import org.webrtc.Logging;

public final class WebRtcLogger implements Loggable {
    public boolean enabled;
    public VCProto.WebrtcLogCollectionProperty collectionProperty;
    public LiveLogHandler logHandler;
    public File logDir;
    public File currentLogFile;
    public File archiveFile;
    public StringBuilder pendingLog;

    /**
     * Returns without writing when there is no file or no buffer. The writer appends, so earlier
     * file content is kept.
     */
    public static void flushLogs(WebRtcLogger logger) {
        if (logger.currentLogFile == null) {
            return;
        }
        StringBuilder pendingLog = logger.pendingLog;
        if (pendingLog == null) {
            return;
        }
        try {
            if (pendingLog.length() > 0) {
                File file = logger.currentLogFile;
                String pendingString = pendingLog.toString();
                // try-with-resources closes the writer even when append throws.
                try (Writer fileWriter = new FileWriter(file, true)) {
                    fileWriter.append(pendingString);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after the write attempt whether or not it succeeded, because the
                // IOException is caught just above.
                pendingLog.delete(0, pendingLog.length());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static SharedPreferences getLoggerPrefs() {
        return App.instance.getSharedPreferences("LiveLogger", 0);
    }

    /**
     * For example "/d/logs" produces "/d/logs.zip" through a 1 MiB (1048576-byte) buffer. The
     * source is deleted after the finally block even if zipping failed.
     */
    public static void zipLogDir(String str) {
        File file = new File(str);
        File file2 = new File(str + ".zip");
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file2), 1048576));
            AppUtils.addFileToZip(file, zipOutputStream, "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeQuietly(zipOutputStream);
        }
        FileUtils.deleteRecursively(file);
        file2.length();
    }

    @Override
    public final void onLogMessage(String str, Logging.Severity severity, String str2) {
        // WebRTC passes the message first and the tag last. Message "ok", severity LS_INFO and tag
        // "PC" give "[LS_INFO] (PC) ok".
        String str3 = "[" + severity + "] (" + str2 + ") " + str;
        try {
            // While disabled or without a handler, the formatted text is dropped.
            if (this.enabled && this.logHandler != null) {
                Message obtain = Message.obtain();
                obtain.what = 16;
                obtain.obj = str3;
                this.logHandler.sendMessage(obtain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
