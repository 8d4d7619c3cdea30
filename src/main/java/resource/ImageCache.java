package resource;

import android.content.Context;
import android.os.Environment;

import com.obnotro.livchat.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The folders of the chat pictures: directory receives pictures the user saves, cacheDir the
 * downloaded and copied ones, compressDir those compressed before sending.
 */
public final class ImageCache {
    public final Object directory;
    public final Object cacheDir;
    public final Object compressDir;

    public ImageCache() {
        Context context = App.instance;
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            pictures = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        directory = makeDir(pictures).getPath();
        File cache = makeDir(new File(context.getCacheDir(), "image"));
        cacheDir = cache.getPath();
        compressDir = makeDir(new File(cache, "compress")).getPath();
    }

    /**
     * Makes the three folders again if they were removed while the chat screen was away.
     */
    public void refresh() {
        makeDir(new File((String) directory));
        makeDir(new File((String) cacheDir));
        makeDir(new File((String) compressDir));
    }

    /**
     * The local copy of a received chat picture: downloaded into cacheDir under the MD5 of its
     * URL (the key the picture save uses too) unless it is there already; emits the file's path.
     */
    public io.reactivex.Observable<Object> get(String url) {
        String localPath = (String) cacheDir + File.separator + file.io.FileUtils.digestOfString(url);
        return io.reactivex.Observable.<Object>just(url).map(new CachedFileFunction(this, localPath, url));
    }

    public static File makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Downloads url into filePath; a failed download leaves no partial file behind.
     */
    public static void store(String url, String filePath) {
        File target = new File(filePath);
        File part = new File(filePath + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            part.delete();
            return;
        }
        if (!part.renameTo(target)) {
            part.delete();
        }
    }
}
