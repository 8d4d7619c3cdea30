/*
 * Plain holder that pairs one material category with its untyped item list and a total.
 */
package app.shop.item;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class MaterialCategoryGroup {
	public VCProto.MaterialCategory category;
	public ArrayList items;
	public int total;
}
