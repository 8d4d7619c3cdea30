package disposables;

/**
 * A releasable resource; DisposableGroup calls dispose on each member it holds. It is an RxJava
 * Disposable, so subscriptions and tasks mix in one group.
 */
public interface DisposableTask extends io.reactivex.disposables.Disposable {
    boolean isDisposed();

    /**
     * 释放资源
     */
    void dispose();
}
