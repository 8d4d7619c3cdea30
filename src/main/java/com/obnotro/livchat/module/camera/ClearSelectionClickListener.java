/*
 * Handles a click on the list entry that carries the marker id MaterialLoadObserver puts before
 * the materials: for that id it clears CameraActivity.imagePath and redraws the control list, so
 * no sticker item is bound as selected.
 */
package com.obnotro.livchat.module.camera;

import android.view.View;

/**
 * 点击空贴图的监听类
 */
public final class ClearSelectionClickListener implements View.OnClickListener {

    public final IntegerItemBinder holder;
    public final Integer resourceId;

    public ClearSelectionClickListener(final IntegerItemBinder holder, final Integer resourceId) {
        this.holder = holder;
        this.resourceId = resourceId;
    }

    @Override
    public void onClick(final View v) {
        if (resourceId == 2131232113) {
            CameraActivity activity = ((CameraActivity) holder.activity);

            activity.imagePath = null;

            activity.beautyProcessor.getClass();
            activity.controls.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
