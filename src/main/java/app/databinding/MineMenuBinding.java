/*
 * Abstract binding holding three menu item widgets, two LinearLayout rows, a Space and a text view
 * of one layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.MineItemView;

public abstract class MineMenuBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final MineItemView itemTwo;
	@androidx.annotation.NonNull
	public final MineItemView itemOne;
	@androidx.annotation.NonNull
	public final MineItemView itemThree;
	@androidx.annotation.NonNull
	public final LinearLayout rowOne;
	@androidx.annotation.NonNull
	public final TextView versionView;
	@androidx.annotation.NonNull
	public final Space spacer;
	@androidx.annotation.NonNull
	public final LinearLayout rowTwo;

	/**
	 * Parameter order (itemOne, rowOne, rowTwo, itemTwo, itemThree, spacer, versionView) differs
	 * from the field declaration order, so follow this list, not the fields, when calling.
	 */
	public MineMenuBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, MineItemView _itemOne, LinearLayout _rowOne, LinearLayout _rowTwo, MineItemView _itemTwo, MineItemView _itemThree, Space _spacer, TextView _versionView) {
		super(_bindingComponent, _root, 0);
		this.itemOne = _itemOne;
		this.rowOne = _rowOne;
		this.rowTwo = _rowTwo;
		this.itemTwo = _itemTwo;
		this.itemThree = _itemThree;
		this.spacer = _spacer;
		this.versionView = _versionView;
	}
}
