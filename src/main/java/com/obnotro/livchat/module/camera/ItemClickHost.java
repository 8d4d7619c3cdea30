package com.obnotro.livchat.module.camera;

import app.adapter.BaseItemDelegate;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

/**
 * An item delegate whose rows hand a tap on to its click handler (MediaItemClickListener reads it at
 * click time; the cloud-anchors dialog sets its tap handler here).
 */
public abstract class ItemClickHost extends BaseItemDelegate {
    public ItemClickCallback clickHandler;
}
