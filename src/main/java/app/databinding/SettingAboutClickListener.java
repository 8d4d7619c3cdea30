/*
 * Forwards a click to the settings activity's toAbout; value must be assigned before the first
 * click.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.SettingActivity;

public final class SettingAboutClickListener implements View.OnClickListener {
  public SettingActivity value;

  @Override
  public void onClick(View view) {
    this.value.toAbout(view);
  }
}
