/*
 * Plain holder that pairs one prop category with its untyped item list, a total and a category id.
 */
package app.shop.item;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class PropCategoryGroup {
	public VCProto.PropCategory category;
	public ArrayList items;
	public int total;
	public int categoryId;
}
