/*
 * List row for one material; unlike the header and section rows, its row type and selection come
 * from public fields the caller sets.
 */
package app.shop.item;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class MaterialItem implements ListItem {
	@Override
	public final boolean isSelected() {
		return selected;
	}

	@Override
	public final int getType() {
		return type;
	}

	public VCProto.Material material;
	public String name;
	public boolean selected;
	public int type;
	public int count;
	public int position;
	public int price;
	public boolean useFree;
}
