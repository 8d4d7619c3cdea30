/*
 * Reports the elapsed time since startNanos for three page stages, launch, start and resume, each
 * at most once per instance. Every report captures the duration at call time, then posts the log
 * line to the UI thread only while the activity is neither finishing nor destroyed. startNanos
 * must be set before the first report, because it is not assigned in this class.
 */
package activity.page;

import android.app.Activity;

import android.util.Log;

import logging.Logger;

/**
 * 记录各阶段耗时并在主线程上报。
 * (The merged report lambdas, com.facebook.k0_2 kinds 1/2 and exoplayer audio.k_2 kind 2, have no body in the first
 * commit; each stage's time is logged on the main thread.)
 */
public final class StartupTimer {

    public Activity activity;

    /**
     * Reference point taken from System.nanoTime; all three durations are measured from this same
     * value.
     */
    public long startNanos;

    /**
     * One-shot flags: each report method clears its own flag before logging, so later calls are
     * ignored even if the activity was finishing and nothing was logged.
     */
    public volatile boolean startPending = true;

    public volatile boolean resumePending = true;

    public volatile boolean launchPending = true;

    public String pageName;

    public StartupTimer(Activity activity) {
        this.activity = activity;
    }

    public final void reportLaunch() {
        if (this.launchPending) {
            this.launchPending = false;

            long duration = System.nanoTime() - this.startNanos;
            try {
                if (activity != null && !activity.isFinishing()
                        && !activity.isDestroyed()) {
                    activity.runOnUiThread(() -> Logger.log(Log.DEBUG, "page launch: " + duration + " ns"));
                }
            } catch (Exception ignored) {}
        }
    }

    public final void reportResume() {
        if (this.resumePending) {
            this.resumePending = false;

            long duration = System.nanoTime() - this.startNanos;
            try {
                if (activity != null && !activity.isFinishing()
                        && !activity.isDestroyed()) {
                    activity.runOnUiThread(() -> Logger.log(Log.DEBUG, "page resume: " + pageName + " " + duration + " ns"));
                }
            } catch (Exception ignored) {}
        }
    }

    public final void reportStart() {
        if (this.startPending) {
            this.startPending = false;

            long duration = System.nanoTime() - this.startNanos;
            try {
                if (activity != null && !activity.isFinishing()
                        && !activity.isDestroyed()) {
                    activity.runOnUiThread(() -> Logger.log(Log.DEBUG, "page start: " + duration + " ns"));
                }
            } catch (Exception ignored) {}
        }
    }
}
