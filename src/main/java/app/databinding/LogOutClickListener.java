/*
 * Forwards each click to the activity's logOut, passing the clicked view. The activity field must
 * be set before any click.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.SettingActivity;

public final class LogOutClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View arg0)
  {
    this.activity.logOut(arg0);
  }

  public SettingActivity activity;


}
