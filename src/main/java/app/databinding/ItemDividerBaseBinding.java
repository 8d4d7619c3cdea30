package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class ItemDividerBaseBinding extends androidx.databinding.m_2 {

    public final View divider;

    public final TextView titleView;

    public ItemDividerBaseBinding(androidx.databinding.d_2 bindingComponent, View root,
            View divider, TextView titleView) {
        // Passes 0, as do the other bases that hold only plain views.
        super(root, 0, bindingComponent);

        this.divider = divider;
        this.titleView = titleView;
    }
}
