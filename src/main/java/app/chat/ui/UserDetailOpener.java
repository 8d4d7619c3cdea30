/*
 * Logs a profile click for the stored jid and opens UserDetailActivity for it from the stored
 * activity, passing the source labels activity_page and activity_list and -1 as the last argument.
 */
package app.chat.ui;

import android.app.Activity;

import app.analytics2.AnalyticsEvents;
import com.obnotro.livchat.module.mine.UserDetailActivity;

public final class UserDetailOpener implements Runnable {

    public final int mode;
    public final String jid;
    public final Activity activity;

    public UserDetailOpener(Activity activity, String jid, int mode) {
        this.mode = mode;
        this.jid = jid;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches do the same thing, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                String userJid = this.jid;
                AnalyticsEvents.logProfileClick(userJid);
                Activity host = this.activity;
                UserDetailActivity.startWithJid(host, userJid, "activity_page", "activity_list", -1);
                return;
            default:
                String targetJid = this.jid;
                AnalyticsEvents.logProfileClick(targetJid);
                Activity activity = this.activity;
                UserDetailActivity.startWithJid(activity, targetJid, "activity_page", "activity_list", -1);
                return;
        }
    }
}
