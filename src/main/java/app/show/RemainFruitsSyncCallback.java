/*
 * Stores the remaining count from a successful response in the show_fruit_remain preference
 * without logging, and ignores failures, so the cached value stays as it was. ShowFragment uses it
 * to sync the count that the spin click reads.
 */
package app.show;

import app.config.ConfigurationPreferences;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

public final class RemainFruitsSyncCallback implements ApiCallback {
	@Override
	public final void onSuccess(Object result) {
		VCProto.ShowRemainingActionResponse resp = (VCProto.ShowRemainingActionResponse) result;
		Objects.toString(resp);
		ConfigurationPreferences.getInstance().setInt(resp.remaining, "show_fruit_remain");
	}

	@Override
	public final void onFail(String error) {
	}
}
