package popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.obnotro.livchat.R;

import app.chat.ui.MultiActionClickListener;
import app.databinding.DualButtonBinding;

import ui.activity.ComponentRegistry;

/**
 * The activity popup: the activity's title image, a text, and Close / Enter (Enter opens the
 * activity page of the registry's entry config; MultiActionClickListener kind 6 handles both).
 */
public final class ActivityEntryPopup {
    public final ComponentRegistry registry;

    public ActivityEntryPopup(ComponentRegistry registry) {
        this.registry = registry;
    }

    /** Shows the popup over the activity; it closes only by its own buttons. */
    public AlertDialog show(Activity activity, String text) {
        DualButtonBinding binding = (DualButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_activity_message, null, false);
        binding.titleText.setText(text);
        if (registry.source != null) {
            Glide.with(activity).load(registry.source.dialogTitleUrl).into(binding.iconView);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(false).create();
        binding.setClickHandler(new MultiActionClickListener(this, dialog, activity, 6));
        binding.executePendingBindings();
        dialog.show();
        return dialog;
    }
}
