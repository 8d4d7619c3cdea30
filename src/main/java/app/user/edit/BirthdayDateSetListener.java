/*
 * Turns a date picked in a DatePickerDialog into a birthday and saves it through the edit fragment
 * as field 4.
 */
package app.user.edit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.obnotro.livchat.model.UserProfile;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final UserEditFragment fragment;

    public BirthdayDateSetListener(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at 0, so picking January gives month 0, which is stored as 1.
        UserProfile.Birthday birthday = new UserProfile.Birthday(year, month + 1, day);
        this.fragment.saveField(4, birthday);
    }
}
