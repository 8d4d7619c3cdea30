/*
 * Mutable holder that groups a sheet, view, close holder, panel and label.
 */
package app.animation.listeners;

import android.view.View;

public final class ViewState {
    public Sheet sheet;
    public View view;
    public CloseDialogClickListener holder;
    public BaseDialog panel;
    public String label;
}
