package download;

import java.io.File;

/**
 * One download of StickerCache: key and taskName are the url, file where it lands.
 */
public final class TaskWrapper {
    public final String key;
    public final String taskName;
    public final File file;

    public TaskWrapper(String url, File file) {
        this.key = url;
        this.taskName = url;
        this.file = file;
    }
}
