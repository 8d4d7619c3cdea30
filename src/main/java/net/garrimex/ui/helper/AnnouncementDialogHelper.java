/*
 * Opens the announcement pager for unread bulletins when the popup flag is on and no pager is
 * already visible. The static entry checks the context, pager visibility and the flag, then asks
 * BulletinDataHelper for unread bulletins. On success it needs a non-finishing Activity and posts
 * the pager's creation to the UI thread, starting at the first item. Failures and exceptions are
 * only logged.
 */
package net.garrimex.ui.helper;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import net.garrimex.common.ActivityHolder;
import net.garrimex.data.localize.data.BulletinDataHelper;
import net.garrimex.data.model.init.AnnouncementEntity;
import net.garrimex.utils.GarriMexLog;

public class AnnouncementDialogHelper {

    public static void showAnnouncementDialog(Context context) {
        try {
            if (context == null) {
                return;
            }
            // Checked before fetching, so no request is made while a pager is already up.
            if (AnnouncementPagerDialogHelper.isAnyShowing()) {
                return;
            }
            if (!ActivityHolder.FeatureFlags.announcementPopupEnabled) {
                return;
            }
            BulletinDataHelper.INSTANCE.fetchUnreadBulletinsForPopup(new BulletinDataHelper.BulletinDataCallback() {
                @Override
                public void onSuccess(List<AnnouncementEntity> data) {
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    // Both runOnUiThread and the dialog need an Activity here, so any other kind
                    // of context stops silently.
                    if (!(context instanceof Activity)) {
                        return;
                    }

                    Activity activity = (Activity) context;
                    if (activity.isFinishing()) {
                        return;
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because another pager may have opened
                            // between the request and this callback.
                            if (AnnouncementPagerDialogHelper.isAnyShowing()) {
                                return;
                            }
                            new AnnouncementPagerDialogHelper(activity).show(data, 0);
                        }
                    });
                }

                @Override
                public void onFailure(String errorCode, int statusCode, String errorMessage) {
                    GarriMexLog.e("Failed to fetch announcements: " + errorMessage);
                }
            });
        } catch (Exception e) {
            GarriMexLog.e("Failed to show announcement dialog: " + e.getMessage());
        }

    }
}
