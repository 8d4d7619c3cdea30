package disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A group of disposables (RxJava's CompositeDisposable; mode chose the copy's store, a hash set
 * for 0 or a list otherwise, which behave alike). After dispose, every later add disposes its
 * argument at once and returns false.
 */
public final class DisposableGroup implements DisposableTask {
    public final int mode;
    public final CompositeDisposable resources = new CompositeDisposable();

    /**
     * @param mode 0：基于哈希集合；其它：基于链表
     */
    public DisposableGroup(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isDisposed() {
        return resources.isDisposed();
    }

    @Override
    public void dispose() {
        resources.dispose();
    }

    public boolean add(Disposable disposable) {
        return resources.add(disposable);
    }

    /** Removes without disposing. */
    public boolean delete(Disposable disposable) {
        return resources.delete(disposable);
    }

    /** Disposes every member and keeps the group open. */
    public void clear() {
        resources.clear();
    }

    /** Removes and disposes. */
    public boolean remove(Disposable disposable) {
        return resources.remove(disposable);
    }
}
