package taskcallbacks;

import androidx.emoji2.text.n_2;

import app.jalrito.CompositeCallback;

import app.download.callback.h0_2;
import app.download.callback.j0_2;

/**
 * Holds shared instances, created once when the class loads.
 */
public abstract class Preconditions implements mj.d_2 {

    public static final CompositeCallback ioExecutor = new CompositeCallback(1);
    public static final n_2 listenerFactory = new n_2(5);
    public static final h0_2 objectCallback = new h0_2(1);
    public static final j0_2 dispatcher = new j0_2(1);
    public static final DefaultCallback defaultCallback = new DefaultCallback(1);
    public static final ThreadListLoader threadLoader = new ThreadListLoader(1);

    /**
     * Zero fails too; with name "count" and 0 the message reads "count > 0 required but it was 0".
     */
    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    /**
     * The message is used unchanged as the exception text.
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }


}
