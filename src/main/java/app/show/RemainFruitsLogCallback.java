/*
 * API callback for a remaining-count response that both logs the outcome and caches the count. On
 * success it logs the returned remaining value and writes it to the show_fruit_remain preference.
 * On failure it logs a count of 0 as unsuccessful and leaves the cached value untouched.
 */
package app.show;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

public final class RemainFruitsLogCallback implements ApiCallback {
	@Override
	public final void onFail(String error) {
		AnalyticsEvents.logShowReduceRemainResult(0, false);
	}

	@Override
	public final void onSuccess(Object result) {
		VCProto.ShowRemainingActionResponse resp = (VCProto.ShowRemainingActionResponse) result;
		Objects.toString(resp);
		AnalyticsEvents.logShowReduceRemainResult(resp.remaining, true);
		ConfigurationPreferences.getInstance().setInt(resp.remaining, "show_fruit_remain");
	}
}
