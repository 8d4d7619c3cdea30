/*
 * Abstract binding for an item with a title, a subtitle and three linear layouts, plus a
 * TranslatableMessage field for subclasses to read when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.TranslatableMessage;

public abstract class SwitchItemBinding extends ViewDataBinding {
	
	public final LinearLayout container;
	
	public final TextView titleView;
	
	public final LinearLayout contentContainer;
	
	public final LinearLayout actionContainer;
	
	public final TextView subtitleView;
	/**
	 * Neither final nor set by the constructor, so it stays null until assigned.
	 */
	public TranslatableMessage viewModel;
	
	public SwitchItemBinding(DataBindingComponent parent, View root, LinearLayout container3,
			TextView titleView, LinearLayout contentContainer,
			LinearLayout actionContainer, TextView subtitleView) {
		// The 0 reserves no observable field slots.
		super(parent, root, 0);
		this.container = container3;
		this.titleView = titleView;
		this.contentContainer = contentContainer;
		this.actionContainer = actionContainer;
		this.subtitleView = subtitleView;
	}
}
