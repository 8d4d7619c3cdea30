/*
 * Holds references to a billing layout with three parallel plan slots, each made of a container, a
 * badge, a title and a description, plus two buttons, a support view and two footer texts.
 * Subclasses pass all seventeen views in one constructor call, and because the fields are final
 * the set of views is fixed once the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;

public  abstract class AbstractBillingPlansBinding extends ViewDataBinding {
public final Button primaryButton;
public final Button secondaryButton;
public final ImageView badgeOne;
public final ImageView badgeTwo;
public final ImageView badgeThree;
public final LinearLayout planOne;
public final LinearLayout planTwo;
public final LinearLayout planThree;
public final ShowSupportView supportView;
public final TextView titleOne;
public final TextView titleTwo;
public final TextView titleThree;
public final TextView descOne;
public final TextView descTwo;
public final TextView descThree;
public final TextView footer;
public final TextView footnote;
	/**
	 * Arguments are positional and many share a type, so swapping two TextViews or two
	 * LinearLayouts compiles but binds the wrong view; the order is buttons, badges, plans,
	 * support view, titles, descriptions, footer, then footnote.
	 */
	public AbstractBillingPlansBinding( DataBindingComponent bindingComponent,  View root, Button primaryButton, Button secondaryButton, ImageView badgeOne, ImageView badgeTwo, ImageView badgeThree, LinearLayout planOne, LinearLayout planTwo, LinearLayout planThree, ShowSupportView supportView, TextView titleOne, TextView titleTwo, TextView titleThree, TextView descOne, TextView descTwo, TextView descThree, TextView footer, TextView footnote){
        // No observable fields are registered.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
        this.planOne = planOne;
        this.planTwo = planTwo;
        this.planThree = planThree;
        this.supportView = supportView;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.descOne = descOne;
        this.descTwo = descTwo;
        this.descThree = descThree;
        this.footer = footer;
        this.footnote = footnote;
	}
}
