package app.lifecycle;

import android.app.Activity;

import app.chat.ui.PageBase;

import lifecycle.ActivityLifecycleAdapter;

/**
 * Hands the activity events a web page shown inside a screen follows (resume, pause, destroy) to
 * that page; registered while the page is shown.
 */
public final class LifecycleCallbacks extends ActivityLifecycleAdapter {
    public final PageBase page;
    public final int kind;

    public LifecycleCallbacks(PageBase page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        page.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        page.onActivityPaused(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        page.onActivityDestroyed(activity);
    }
}
