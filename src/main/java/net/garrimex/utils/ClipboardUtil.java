/*
 * Puts plain text on the system clipboard under the label "garrimex"; without a clipboard service
 * it does nothing.
 */
package net.garrimex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtil {
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("garrimex", text));
        }
    }

    private ClipboardUtil() {
    }
}
