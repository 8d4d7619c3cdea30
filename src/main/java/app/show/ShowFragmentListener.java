/*
 * FruitsListener bound to a ShowFragment; it declares no methods of its own.
 */
package app.show;

import windows.FruitsListener;

public final class ShowFragmentListener implements FruitsListener {
	public final ShowFragment fragment;

	public ShowFragmentListener(ShowFragment fragment) {
		this.fragment = fragment;
	}
}
