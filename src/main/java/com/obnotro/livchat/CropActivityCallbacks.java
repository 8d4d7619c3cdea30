/*
 * Lifecycle callback, registered by App in the main process, that applies system bar insets to the
 * content view of each CropImageActivity when it is created; other activities are ignored.
 */
package com.obnotro.livchat;

import android.app.Activity;
import android.os.Bundle;

import com.soundcloud.android.crop.CropImageActivity;
import com.obnotro.livchat.utility.UIHelper;

import lifecycle.ActivityLifecycleAdapter;

public final class CropActivityCallbacks extends ActivityLifecycleAdapter {
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof CropImageActivity) {
            UIHelper.applySystemBarInsetsToContentView(activity);
        }
    }
}
