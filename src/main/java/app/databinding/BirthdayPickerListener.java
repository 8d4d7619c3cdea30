package app.databinding;

import android.app.DatePickerDialog;
import android.view.View;

import com.obnotro.livchat.model.UserProfile;

import app.user.edit.BirthdayDateSetListener;
import app.user.edit.UserEditFragment;
import profile.FragmentHost;

/**
 * value must be a UserEditFragment, or the cast in onClick throws ClassCastException.
 */
public final class BirthdayPickerListener implements View.OnClickListener {
    public FragmentHost value;

    @Override
    public void onClick(View view) {
        UserEditFragment fragment = (UserEditFragment) this.value;
        UserProfile.Birthday birthday = fragment.profile.getBirthday();
        int month;
        int day;
        int year;
        if (birthday != null) {
            year = birthday.year;
            month = birthday.month;
            day = birthday.day;
        } else {
            // Without a stored birthday, the picker opens at 1 January 1990.
            month = 1;
            year = 1990;
            day = 1;
        }
        // A fragment without an activity cannot host the dialog, so the click does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        // the stored month is 1-based, the picker's is 0-based
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), new BirthdayDateSetListener(fragment), year, month - 1, day);
        // serverTime, the server's clock, limits the picker; 0 means it has not come yet, and the
        // first click then fixes the limit to this moment.
        if (fragment.serverTime == 0L) {
            fragment.serverTime = System.currentTimeMillis();
        }
        dialog.getDatePicker().setMaxDate(fragment.serverTime);
        dialog.show();
    }
}
