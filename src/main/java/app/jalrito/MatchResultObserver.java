/*
 * Relays every LiveData change to the fragment's onMatchResult, cast to ApiResult, so a null value
 * arrives there as null.
 */
package app.jalrito;

import androidx.lifecycle.Observer;

import api.ApiResult;

public final class MatchResultObserver implements Observer {

	public final DiscoverFragment fragment;

	public MatchResultObserver(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object object) {
		fragment.onMatchResult((ApiResult) object);
	}

}
