package disposables;

/**
 * A releasable resource; DisposableGroup calls dispose on each member it holds.
 */
public interface DisposableTask {
    boolean isDisposed();

    /**
     * 释放资源
     */
    void dispose();
}
