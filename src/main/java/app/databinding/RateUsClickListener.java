/*
 * Forwards each click, with its view, to toRateUs on the activity in value, which must be set
 * first.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.SettingActivity;

public final class RateUsClickListener implements android.view.View.OnClickListener {
	public SettingActivity value;

	@Override
	public void onClick(android.view.View view) {
		this.value.toRateUs(view);
	}
}
