/*
 * Dispatches one result according to dispatcherType, with an untyped owner and extra. For 0 the
 * owner is a VideoChatFragment and the extra a string: it loads that string into the avatar view
 * and animates the avatar position. For any other type the owner is a NotifyManager, the extra a
 * Map and the result a Bitmap, and a notification is shown.
 */
package com.obnotro.livchat.module.live.fragment;

import android.graphics.Bitmap;

import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.module.notify.NotifyManager;

import java.util.Map;

public final class ResultDispatcher implements ResultCallback {
    public final int dispatcherType;
    public final Object owner;
    public final Object extra;

    public ResultDispatcher(int dispatcherType, Object owner, Object extra) {
        this.dispatcherType = dispatcherType;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onResult(Object result) {
        switch(this.dispatcherType) {
            case 0:
                // For type 0 the result is a Void, so only the callback's arrival matters.
                Void ignored = (Void)result;
                VideoChatFragment fragment = (VideoChatFragment)this.owner;
                AppUtils.loadImageSafely(fragment.binding.avatarView, (String)this.extra);
                // null and false are passed to animateAvatarPosition as they stand.
                fragment.animateAvatarPosition(null, false);
                break;
            default:
                Bitmap bitmap = (Bitmap)result;
                Map data = (Map)this.extra;
                ((NotifyManager)this.owner).getClass();
                NotifyManager.showNotification(data, bitmap);
        }

    }
}
