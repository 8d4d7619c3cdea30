package app.show;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obnotro.livchat.R;

import app.config.ConfigurationPreferences;

/**
 * Explains the show tab the first times it opens; once the user confirms it, has_show_show_notice
 * keeps it from showing again.
 */
public class ShowNoticeDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.show_notice_title)
                .setMessage(R.string.show_notice_message)
                .setPositiveButton(R.string.show_notice_ok, (dialog, which) ->
                        ConfigurationPreferences.getInstance().setBoolean("has_show_show_notice", true))
                .create();
    }
}
