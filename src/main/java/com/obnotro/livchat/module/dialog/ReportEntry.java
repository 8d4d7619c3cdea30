package com.obnotro.livchat.module.dialog;

import android.graphics.Bitmap;

/**
 * One picture picked for a report: the user it shows, its bitmap, and, once uploaded, its URL.
 */
public final class ReportEntry {
    public String jid;
    public Bitmap bitmap;
    public String imageUrl;
}
