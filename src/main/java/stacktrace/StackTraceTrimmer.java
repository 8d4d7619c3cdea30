/*
 * Declares one method that maps a stack trace array to another array.
 */
package stacktrace;

public interface StackTraceTrimmer {
    public StackTraceElement[] trimStackTrace(final StackTraceElement[] stackTrace);
}
