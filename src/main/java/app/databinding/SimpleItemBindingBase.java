package app.databinding;

import android.view.View;

public abstract class SimpleItemBindingBase extends androidx.databinding.m_2 {
    public final View footerView;
    public final SeekBarsBinding listView;

    /**
     * Passes 1 up. leftItem is stored as listView and rightItem as footerView.
     */
    public SimpleItemBindingBase(androidx.databinding.d_2 bindingComponent, View root, SeekBarsBinding leftItem, View rightItem) {
        super(root, 1, bindingComponent);
        this.listView = leftItem;
        this.footerView = rightItem;
    }
}
