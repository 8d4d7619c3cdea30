/*
 * Receives progress-bar visibility and progress values from JsAlertChromeClient.
 */
package app.web;

public interface ProgressListener {
    void setProgressBarVisibility(int visibility);

    void onProgress(int progress);
}
