/*
 * Enum singleton that shows a short toast and does nothing when the context is null or the text is
 * null or empty.
 */
package net.garrimex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short notices of the help centre. */
public enum ToastUtil {
    INSTANCE;

    public void makeRawToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
