/*
 * When clicked, opens a bottom list dialog offering male then female, with labels taken from the
 * fragment's resources. The same list and fragment are handed to a ChatBridge built with 7.
 */
package app.databinding;

import android.view.View;

import app.user.edit.UserEditFragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.BottomListDialog;

import app.chat4.ChatBridge;

import profile.FragmentHost;

import java.util.Arrays;
import java.util.List;

public final class GenderPickerClickListener implements View.OnClickListener {
    /**
     * Must hold a UserEditFragment before any click; otherwise the cast in onClick throws.
     */
    public FragmentHost fragmentHost;

    @Override
    public void onClick(View view) {
        UserEditFragment fragment = (UserEditFragment) fragmentHost;
        List<String> data = Arrays.asList(fragment.getString(R.string.male), fragment.getString(R.string.female));
        new BottomListDialog(fragment.getActivity(), data, new ChatBridge(7, fragment, data)).showDialog();
    }
}
