/*
 * An action whose run may throw the checked InterruptedException or ExecutionException to its
 * caller.
 */
package app.functional;

import java.util.concurrent.ExecutionException;

public interface ThrowingRunnable {
    void run() throws InterruptedException, ExecutionException;
}
