/*
 * Holds a mutable AlertDialog reference that a click listener reads and dismisses later.
 */
package payment;

import androidx.appcompat.app.AlertDialog;

public final class DialogHolder {
    public AlertDialog dialog;
}
