/*
 * List row that always reports row type 0 and returns its own public selection flag; title and
 * count are plain data.
 */
package app.shop.item;

public final class HeaderItem implements ListItem {
	@Override
	public final boolean isSelected() {
		return selected;
	}

	@Override
	public final int getType() {
		return 0;
	}

	public String title;
	public boolean selected;
	public int count;
}
