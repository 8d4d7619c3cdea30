/*
 * Plain data for one display row: icon, label, subtitle and checked state.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.graphics.drawable.Drawable;

public final class ItemDisplay {
    public Drawable icon;
    public String label;
    public String subtitle;
    public boolean checked;
}
