/*
 * Observes an integer API result and, on success with non-null data, saves that value as the free
 * swipe count in configuration preferences.
 */
package app.jalrito;

import androidx.lifecycle.Observer;

import app.config.ConfigurationPreferences;
import api.ApiResult;
import api.ApiResultStatus;

public final class ConflictDismissListener implements Observer {

	@Override
	public final void onChanged(Object object) {
		ApiResult<Integer> result = (ApiResult<Integer>) object;

		if (result != null && result.data != null && result.status == ApiResultStatus.SUCCESS) {
			int remaining = result.data;

			// A positive count, e.g. 3, resets has_show_card_swipe_vip to false; zero or a
			// negative count leaves the flag as it is.
			if (remaining > 0) {
				ConfigurationPreferences.getInstance().setBoolean("has_show_card_swipe_vip", false);
			}

			ConfigurationPreferences.getInstance().setLong(remaining, "match_free_swipe_count");
		}
	}

}
