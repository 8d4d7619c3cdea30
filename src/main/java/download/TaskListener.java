package download;

/**
 * Hears every StickerCache download; a subclass overrides what it needs.
 */
public abstract class TaskListener {
    public void onProgress(TaskWrapper task, int current, int total) {
    }

    public void onCompleted(TaskWrapper task) {
    }

    public void onError(TaskWrapper task, Throwable error) {
    }
}
