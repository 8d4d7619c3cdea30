package disposables;

import io.reactivex.disposables.Disposable;

/**
 * Ends a subscription that may be missing or already ended.
 */
public final class DisposableUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
