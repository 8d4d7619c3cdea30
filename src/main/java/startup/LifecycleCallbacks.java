package startup;

import android.app.Activity;

import com.obnotro.livchat.App;

import lifecycle.ActivityLifecycleAdapter;

/**
 * Registered by App for every screen of the process: keeps the class name of the screen in front
 * (null while none is), which UIHelper.getForegroundActivity reports.
 */
public final class LifecycleCallbacks extends ActivityLifecycleAdapter {
    public static volatile String foregroundActivity;
    public final App app;
    public final int kind;

    public LifecycleCallbacks(App app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundActivity = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getName().equals(foregroundActivity)) {
            foregroundActivity = null;
        }
    }
}
