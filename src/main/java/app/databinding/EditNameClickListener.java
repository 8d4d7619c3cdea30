/*
 * Opens the text-edit activity to change the profile name when the view is clicked. The editor is
 * prefilled with the current name from the owning fragment's profile, and the title, limit and
 * request code are passed as extras.
 */
package app.databinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.mine.edit.TextEditActivity;
import app.user.edit.UserEditFragment;
import profile.FragmentHost;

public final class EditNameClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View arg0)
  {
    // owner must be a UserEditFragment that is attached to an activity. Another host type fails
    // the cast, and a detached fragment has no activity to start from.
    UserEditFragment fragment = (UserEditFragment) this.owner;
    FragmentActivity activity=fragment.getActivity();
    String originValue = fragment.profile.getName();
    // Only reads a static field of TextEditActivity; the value is not used.
    int launchFlag = TextEditActivity.DEFAULT_VALUE;

    int titleRes = R.string.edit_name;

    int limit = 22;

    Intent intent = new Intent(activity, TextEditActivity.class);
    intent.putExtra("titleRes", titleRes);
    intent.putExtra("limit", limit);
    intent.putExtra("originText", originValue);
    intent.putExtra("hint", (String) null);
    intent.putExtra("requestCode", 2);
    // The request is started from the activity, not from the fragment, so the result returns to
    // the activity's onActivityResult with request code 2. That is the same value sent in the
    // "requestCode" extra.
    activity.startActivityForResult(intent, 2);
    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
  }

  public FragmentHost owner;


}
