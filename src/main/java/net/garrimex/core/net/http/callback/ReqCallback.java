package net.garrimex.core.net.http.callback;

/**
 * Result of one help-centre request. The onAsync methods run on the network thread, then
 * onReqSuccess or onFailure on the main thread; override the ones needed.
 */
public abstract class ReqCallback<T> {

    public void onAsyncReqSuccess(T result) {
    }

    public void onAsyncFailure(String errorMessage, int errorCode, String errorDetails) {
    }

    public void onReqSuccess(T result) {
    }

    public void onFailure(String reqTag, int errorCode, String msg) {
    }
}
