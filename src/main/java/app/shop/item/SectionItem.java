/*
 * List row with a fixed row type of 1, carrying a title, a count, a timestamp and a selection
 * flag.
 */
package app.shop.item;

public final class SectionItem implements ListItem {
	@Override
	public final boolean isSelected() {
		return selected;
	}

	@Override
	public final int getType() {
		return 1;
	}

	public long timestamp;
	public String title;
	public boolean selected;
	public int count;
}
