/*
 * Binds a two-tab bar inside a HorizontalScrollView, with a left and a right LinearLayout
 * container, each with its own label, plus one icon image.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public  abstract class AbstractScrollTabsBinding extends ViewDataBinding {
public final HorizontalScrollView scrollView;
public final ImageView icon;
public final LinearLayout leftContainer;
public final LinearLayout rightContainer;
public final TextView leftLabel;
public final TextView rightLabel;
	/**
	 * Both containers and both labels share a type, so left and right are told apart only by
	 * position: containers come before labels, and left comes before right.
	 */
	public AbstractScrollTabsBinding( DataBindingComponent bindingComponent,  View root, HorizontalScrollView scrollView, ImageView icon, LinearLayout leftContainer, LinearLayout rightContainer, TextView leftLabel, TextView rightLabel){
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.icon = icon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
	}
}
