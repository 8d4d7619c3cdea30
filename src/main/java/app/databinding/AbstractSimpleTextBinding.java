package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public  abstract class AbstractSimpleTextBinding extends m_2 {
public final FrameLayout container;
public final TextView label;
	/**
	 * container comes before label. Both are stored as passed and never reassigned.
	 */
	public AbstractSimpleTextBinding( d_2 bindingComponent,  View root, FrameLayout container, TextView label){
        super(root, 0, bindingComponent);
        this.container = container;
        this.label = label;
	}
}
