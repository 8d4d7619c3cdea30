/*
 * Places a loaded avatar bitmap into a custom notification layout, then shows that notification
 * through NotifyManager. The kind chosen at construction decides whether the bitmap is shown as is
 * or blurred first. The layout, both pending intents and the extras map are captured up front and
 * passed unchanged to the display call.
 */
package com.obnotro.livchat.module.notify;

import app.account.AccountHelper;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import app.account.AccountManager;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.UIHelper;

import java.util.HashMap;

public final class AvatarLoadCallback implements ResultCallback {
    public final NotifyManager callback;
    public final RemoteViews remoteViews;
    public final PendingIntent contentIntent;
    public final PendingIntent actionIntent;
    public final HashMap extras;
    public final int kind;

    public AvatarLoadCallback(NotifyManager callback, RemoteViews remoteViews, PendingIntent contentIntent, PendingIntent actionIntent, HashMap extras, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.remoteViews = remoteViews;
        this.contentIntent = contentIntent;
        this.actionIntent = actionIntent;
        this.extras = extras;
    }

    @Override
    public final void onResult(Object obj) {
        // Kind 0 shows the bitmap unchanged. Every other kind goes through the VIP check below.
        switch (this.kind) {
            case 0:
                Bitmap anchorBitmap = (Bitmap) obj;
                RemoteViews remoteViews = this.remoteViews;
                remoteViews.setImageViewBitmap(R.id.iv_anchor_avatar, anchorBitmap);
                HashMap hashMap = this.extras;
                NotifyManager.showCustomNotification(callback, contentIntent, actionIntent, remoteViews, hashMap);
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;
                RemoteViews remoteViews2 = this.remoteViews;
                AccountManager instance = AccountManager.getInstance();
                // Blurs when no profile is loaded or the account is not VIP. Only a VIP with a
                // loaded profile sees the sharp avatar.
                if (instance.userProfile == null || !AccountHelper.isVip()) {
                    bitmap = UIHelper.getBlurBitmap(bitmap);
                }
                // Both branches write to the same avatar view id, so any layout passed in must
                // contain it.
                remoteViews2.setImageViewBitmap(R.id.iv_anchor_avatar, bitmap);
                HashMap hashMap2 = this.extras;
                NotifyManager.showCustomNotification(this.callback, this.contentIntent, this.actionIntent, remoteViews2, hashMap2);
                return;
        }
    }
}
