/*
 * Common contract for list rows: a selection flag plus an integer row type that tells kinds of row
 * apart.
 */
package app.shop.item;

public interface ListItem {
	boolean isSelected();

	int getType();
}
