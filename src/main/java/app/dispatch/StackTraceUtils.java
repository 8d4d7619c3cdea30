/*
 * The static initializer sets RECOVERY_ENABLED to 0. It also builds a synthetic stack trace
 * element and looks up the canonical names of BaseContinuation and of this class, each with a
 * fixed fallback.
 */
package app.dispatch;

import binding.TextBindingAdapter;
import checks.ResultChecks;
import frames.BaseContinuation;
import results.Results;

public abstract class StackTraceUtils {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int RECOVERY_ENABLED;

    static {
        RECOVERY_ENABLED = 0;
        Throwable exception = new Exception();
        String simpleName = TextBindingAdapter.class.getSimpleName();
        // Element 0 of a freshly created exception's trace is this static initializer, which
        // supplies the file name and line number for the synthetic element.
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        // class names with fallbacks; they are computed but not kept
        Object baseContinuationName;
        try {
            baseContinuationName = BaseContinuation.class.getCanonicalName();
        } catch (Throwable e) {
            baseContinuationName = ResultChecks.createFailure(e);
        }
        // If getCanonicalName threw, createFailure wrapped the error, exceptionOrNull is non-null,
        // and the fixed fallback name is used instead.
        String baseContinuation = (String) (Results.exceptionOrNull(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);
        Object stackTraceUtilsName;
        try {
            stackTraceUtilsName = StackTraceUtils.class.getCanonicalName();
        } catch (Throwable e) {
            stackTraceUtilsName = ResultChecks.createFailure(e);
        }
        String stackTraceRecovery = (String) (Results.exceptionOrNull(stackTraceUtilsName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : stackTraceUtilsName);
    }
}
