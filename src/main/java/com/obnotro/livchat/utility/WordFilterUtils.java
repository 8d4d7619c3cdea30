/*
 * Loads the sensitive-word lists that SensitiveInfoFactory uses from a versioned zip kept under
 * the app's files directory. prefetchWordFilter first runs recordWordFilter, which saves the zip's
 * path, MD5 and version to preferences when that zip exists. It then runs applyWordFilter, which
 * checks the saved values against the config and the file on disk. Only when every check passes
 * are the three lists read from named zip entries with readZipEntryLines. Errors in the chain go
 * to App::onRxError.
 */
package com.obnotro.livchat.utility;

import com.obnotro.livchat.App;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.config.ConfigurationPreferences;
import file.io.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.rx.RxUtils;
import io.reactivex.Observable;
import sensitive.SensitiveInfoFactory;
import streams.StreamUtils;

public abstract class WordFilterUtils {
    public static final AtomicBoolean busy = new AtomicBoolean(false);

    public static void prefetchWordFilter(VCProto.SensitiveInfo wordFilter) {
        // The string passed into the chain is only a trigger. Recording runs inside map, and
        // applying runs in the success callback, so apply always sees what record just wrote.
        RxUtils.subscribeOnMain(Observable.just("").map(ignored -> recordWordFilter(wordFilter)),
                path -> applyWordFilter(wordFilter), App::onRxError);
    }

    /**
     * Records the zip of the config's version, when it is on disk, as the one to load: its path,
     * MD5 and version. Returns the path, or "" when there is nothing to record.
     */
    public static String recordWordFilter(VCProto.SensitiveInfo wordFilter) {
        if (wordFilter == null) {
            return "";
        }
        String path = getWordFilterZipPath(wordFilter.versionCode);
        // When the zip is missing nothing is written, so applyWordFilter then compares against
        // whatever path and MD5 an earlier call saved.
        if (!new File(path).isFile()) {
            return "";
        }
        ConfigurationPreferences.getInstance().setString("wordfilter_path", path);
        // The digest is stored so that applyWordFilter can tell whether the file has changed since
        // it was recorded.
        ConfigurationPreferences.getInstance().setString("wordfilter_md5", FileUtils.digestOfFile(path));
        ConfigurationPreferences.getInstance().setInt(wordFilter.versionCode, "wordfilter_version");
        return path;
    }

    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }

        // Children are deleted before their directory because File.delete removes only empty
        // directories. A null from listFiles is skipped and the directory delete is still
        // attempted.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File ch : files) {
                    if (ch != null) {
                        deleteRecursively(ch);
                    }
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }

    public static String getWordFilterDir() {
        return App.instance.getFilesDir().getPath() + File.separator + "wordfilter";
    }

    public static String getWordFilterZipPath(int version) {
        // For example, version 12 gives <filesDir>/wordfilter/wordfilter12.zip.
        return getWordFilterDir() + File.separator + "wordfilter" + version + ".zip";
    }

    /**
     * Loads the lists only when the saved path and MD5 are present, the saved path is the zip of
     * the config's version and the file on disk still matches that MD5. Otherwise it stores
     * version 0 and leaves the current lists in place.
     */
    public static void applyWordFilter(VCProto.SensitiveInfo config) {
        if (config == null) {
            return;
        }

        String path = ConfigurationPreferences.getInstance().readString("wordfilter_path");
        String oldMd5 = ConfigurationPreferences.getInstance().readString("wordfilter_md5");
        boolean apply = false;
        // If the saved path belongs to another version, say wordfilter11.zip while the config is
        // at 12, the lists are not loaded.
        if (path != null && oldMd5 != null && path.equals(getWordFilterZipPath(config.versionCode))) {
            File oldwordfilter = new File(path);
            if (!oldwordfilter.exists()) {
                // A true value here means loading is skipped: the file is gone, its digest cannot
                // be taken or it no longer matches the saved MD5.
                apply = true;
            } else {
                String md5 = FileUtils.digestOfFile(path);
                if (md5 == null || !md5.equalsIgnoreCase(oldMd5)) {
                    apply = true;
                }
            }
        } else {
            apply = true;
        }

        if (!apply) {
            // Each list reopens the zip separately. A missing entry gives an empty list rather
            // than stopping the other two.
            SensitiveInfoFactory.pornWordFilter = readZipEntryLines(new File(path), config.pornFileName);
            SensitiveInfoFactory.discardWordFilter = readZipEntryLines(new File(path), config.discardFileName);
            SensitiveInfoFactory.offlineWordFilter= readZipEntryLines(new File(path), config.offlineFileName);

            // The version and discard probability are updated only after the lists have been
            // replaced, so they stay paired with the lists.
            SensitiveInfoFactory.version = config.versionCode;
            SensitiveInfoFactory.discardProbability = config.discardProbability;
        } else {
            // Storing version 0 marks that no verified filter is in use, while the lists already
            // held in memory are kept.
            ConfigurationPreferences.getInstance().setInt(0, "wordfilter_version");
        }
    }

    public static ArrayList<String> readZipEntryLines(File zipFile, String zipEntry) {
        ArrayList<String> result = new ArrayList<>();
        ZipFile zf = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            zf = new ZipFile(zipFile);
            // If the entry is missing, getEntry returns null and the following read throws. That
            // exception is caught, so the caller gets an empty list.
            ZipEntry entry = zf.getEntry(zipEntry);
            is = zf.getInputStream(entry);
            // Lines are decoded with the platform default charset, and each line becomes one list
            // item, blank lines included.
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = br.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception ex) {
            // Any failure is printed and whatever lines were read so far are returned, so the
            // result is never null.
            ex.printStackTrace();
        } finally {
            // Resources are closed innermost first, the reader and then the stream, before the zip
            // that owns them.
            StreamUtils.close(br);
            if (is != null) {
                StreamUtils.close(is);
            }
            StreamUtils.close(zf);
        }
        return result;
    }
}
