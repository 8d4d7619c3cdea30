/*
 * Handles a tap on one language row in LanguageEditActivity.
 */
package app.user.edit;

import android.view.View;

import com.obnotro.livchat.module.mine.edit.LanguageEditActivity;

import app.databinding.ToolbarBinding;

public final class LanguageOptionClickListener implements View.OnClickListener {
    public final LanguageEditActivity activity;

    public LanguageOptionClickListener(LanguageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The row's tag must hold its locale string. The confirm button turns on only when that
        // locale differs from the one the screen opened with, so tapping the original row again
        // turns it off.
        this.activity.selectedLocale = (String) view.getTag();
        ((ToolbarBinding) this.activity.binding).toolbar.setConfirmEnabled(!this.activity.selectedLocale.equals(this.activity.originalLocale));
        this.activity.updateCheckedItems();
    }
}
