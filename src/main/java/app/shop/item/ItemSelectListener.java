/*
 * Single-method callback that receives the list row that was selected.
 */
package app.shop.item;

public interface ItemSelectListener {
	void onItemSelected(ListItem item);
}
