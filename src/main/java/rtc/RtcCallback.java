/*
 * Async result callback with a failure path that takes an Exception and a success path that takes
 * an untyped result.
 */
package rtc;

public interface RtcCallback {
    void onFailure(final Exception ex);

    void onSuccess(final Object o);
}
