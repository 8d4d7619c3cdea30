package crash;

import android.util.Log;

import io.reactivex.exceptions.Exceptions;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Guard around code that must not crash the app: a failure is reported once and its owner (an
 * object or a class) is remembered, so isTracked tells the owner to stay quiet from then on. Fatal
 * VM errors are not swallowed.
 */
public final class CrashReporter {
    public static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    public static void report(Throwable error) {
        Log.w("CrashReporter", "reported", error);
    }

    public static void report(Throwable error, Object owner) {
        crashed.add(owner);
        report(error);
    }

    public static boolean isTracked(Object owner) {
        return crashed.contains(owner);
    }
}
