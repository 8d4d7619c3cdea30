/*
 * Both calls get the InputMethodManager from the given context; hiding needs a view's window
 * token, showing needs no view.
 */
package net.garrimex.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows or hides the keyboard. */
public final class SoftInputUtil {
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view, or no manager, leaves the keyboard as it is.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SuppressWarnings("deprecation")
    public static void showSoftInput(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // SHOW_FORCED asks for the keyboard to stay up until something hides it explicitly.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private SoftInputUtil() {
    }
}
