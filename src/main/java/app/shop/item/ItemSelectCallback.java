/*
 * Marker subinterface that adds nothing to ItemSelectListener's single selection callback.
 */
package app.shop.item;

public interface ItemSelectCallback extends ItemSelectListener {
}
