/*
 * List row with a fixed row type of 3 that wraps one prop with its id, title and expiry time.
 */
package app.shop.item;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class VpbPropItem implements ListItem {
	@Override
	public final boolean isSelected() {
		// Returns false regardless of the public selected field.
		return false;
	}

	@Override
	public final int getType() {
		return 3;
	}

	public boolean selected = false;
	/**
	 * Starts at -1 until a caller stores a real expiry.
	 */
	public long expireAt = -1L;
	public int id;
	public VCProto.VPBProp prop;
	public String title;
}
