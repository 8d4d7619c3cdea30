package activity.page;

import android.app.Activity;

import com.facebook.k0_2;
import com.google.android.exoplayer2.audio.k_2;

/**
 * 记录各阶段耗时并在主线程上报。
 */
public final class StartupTimer {

    public Activity activity;

    public long startNanos;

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
                    activity.runOnUiThread(new k0_2(duration, 2));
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
                    activity.runOnUiThread(new k_2(this, 2, duration));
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
                    activity.runOnUiThread(new k0_2(duration, 1));
                }
            } catch (Exception ignored) {}
        }
    }
}
