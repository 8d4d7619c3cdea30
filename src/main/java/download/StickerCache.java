/*
 * download marks a url in downloading and queues fetch on the single executor thread. fetch
 * streams the body into a sibling ".part" file, then renames it to its stored name or unpacks it
 * through unzip, and finally clears the mark and tells each listener. Because a finished name only
 * appears through a rename, isDownloaded treats any existing file or folder as complete. Every
 * path helper resolves against root, which init sets.
 */
package download;

import android.content.Context;
import android.text.TextUtils;

import com.obnotro.livchat.utility.DiskCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Local store of the sticker, gift and camera material files, under files/sticker. A file is kept
 * under the md5 of its url; a ".zip" package is unpacked into a folder of that name instead.
 * Downloads run one at a time in the background, each url once, and are reported to the listeners
 * (the list is guarded by the class lock).
 */
public final class StickerCache {
    /**
     * Callbacks iterate over copies from snapshot, so a listener may be added or removed while a
     * download reports.
     */
    public static final ArrayList<TaskListener> listeners = new ArrayList<>();
    /**
     * Set.add returning false is how download skips a url already on its way; fetch removes the
     * url on completion and on an IOException.
     */
    public static final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    /**
     * A single thread, so queued downloads run strictly one after another in the order download
     * was called.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static File root;
    public static StickerCache instance;

    /**
     * root is reassigned on every call, while the instance is created only once.
     */
    public static synchronized void init(Context context) {
        root = new File(context.getFilesDir(), "sticker");
        root.mkdirs();
        if (instance == null) {
            instance = new StickerCache();
        }
    }

    public static synchronized StickerCache getInstance() {
        if (instance == null) {
            instance = new StickerCache();
        }
        return instance;
    }

    public static String getLocalPath(String url) {
        String name = DiskCache.md5(url);
        int dot = url.lastIndexOf('.');
        if (dot > url.lastIndexOf('/') && url.length() - dot <= 5) {
            name += url.substring(dot);
        }
        return new File(root, name).getPath();
    }

    /** Folder of an unpacked package; the materials inside keep their own names. */
    public static String getPackagePath(String url) {
        return TextUtils.isEmpty(url) ? null : new File(root, DiskCache.md5(url)).getPath();
    }

    public static String resolveDir(String url) {
        return getPackagePath(url);
    }

    /**
     * Lower-casing first makes ".ZIP" count as a package too.
     */
    public static boolean isPackage(String url) {
        return url.toLowerCase().endsWith(".zip");
    }

    public static boolean isDownloaded(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return new File(isPackage(url) ? getPackagePath(url) : getLocalPath(url)).exists();
    }

    public static boolean isDownloading(String url) {
        return downloading.contains(url);
    }

    /** Starts the download of url unless it is stored or already on its way. */
    public static void download(final String url) {
        // The add comes last, so only a url that passes every other check is marked as
        // downloading.
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || isDownloaded(url) || !downloading.add(url)) {
            return;
        }
        executor.execute(() -> fetch(url));
    }

    public static void add(String url) {
        download(url);
    }

    public void preload(String url) {
        download(url);
    }

    public void showMessage(String url) {
        download(url);
    }

    public static void fetch(String url) {
        File target = new File(isPackage(url) ? getPackagePath(url) : getLocalPath(url));
        TaskWrapper task = new TaskWrapper(url, target);
        // Bytes land in ".part" first, so the stored name never exists with partial content.
        File part = new File(target.getPath() + ".part");
        try {
            URLConnection connection = new URL(url).openConnection();
            // Can be -1 when the server sends no length; listeners get it unchanged.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    // Progress is reported after each chunk of up to 8192 bytes, with current as
                    // the running byte count.
                    for (TaskListener listener : snapshot()) {
                        listener.onProgress(task, current, total);
                    }
                }
            }
            if (isPackage(url)) {
                unzip(part, target);
                part.delete();
            } else if (!part.renameTo(target)) {
                throw new IOException("cannot store " + target);
            }
            downloading.remove(url);
            for (TaskListener listener : snapshot()) {
                listener.onCompleted(task);
            }
        } catch (IOException e) {
            part.delete();
            downloading.remove(url);
            for (TaskListener listener : snapshot()) {
                listener.onError(task, e);
            }
        }
    }

    public static void unzip(File zip, File dir) throws IOException {
        // Entries are written into a ".tmp" sibling and renamed to dir only after the whole
        // package has been unpacked.
        File tmp = new File(dir.getPath() + ".tmp");
        tmp.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(tmp, entry.getName());
                // An entry whose path resolves outside tmp, such as "../x", stops the whole unpack
                // with an IOException.
                if (!out.getCanonicalPath().startsWith(tmp.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside package: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made here because a package may list files without separate
                // directory entries.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies one entry only.
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        if (!tmp.renameTo(dir)) {
            throw new IOException("cannot store " + dir);
        }
    }

    public static ArrayList<TaskListener> snapshot() {
        // The copy is taken under the class lock, the same lock that guards changes to listeners.
        synchronized (StickerCache.class) {
            return new ArrayList<>(listeners);
        }
    }
}
