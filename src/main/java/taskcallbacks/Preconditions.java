package taskcallbacks;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * RxJava's shared no-op callbacks and argument checks, under the names the app reads: an action
 * that does nothing, a consumer that ignores its value, and one that hands an error to
 * RxJavaPlugins.
 */
public abstract class Preconditions {

    public static final Action objectCallback = Functions.EMPTY_ACTION;
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    public static final Consumer<Object> dispatcher = Functions.emptyConsumer();
    public static final Consumer<Throwable> defaultCallback = Functions.ON_ERROR_MISSING;

    /**
     * Zero fails too; with name "count" and 0 the message reads "count > 0 required but it was 0".
     */
    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static void verifyPositive(int value, String name) {
        checkPositive(value, name);
    }

    /**
     * The message is used unchanged as the exception text.
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    public static <T> T requireNonNull(T reference, String errorMessage) {
        return ObjectHelper.requireNonNull(reference, errorMessage);
    }
}
