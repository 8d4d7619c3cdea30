/*
 * Abstract base holding a nested SeekBarsBinding and a plain footer view; it passes 1 as the local
 * field count, unlike the zero-count bases here.
 */
package app.databinding;

import android.view.View;

public abstract class SimpleItemBindingBase extends androidx.databinding.ViewDataBinding {
    public final View footerView;
    public final SeekBarsBinding listView;

    public SimpleItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, SeekBarsBinding leftItem, View rightItem) {
        super(bindingComponent, root, 1);
        this.listView = leftItem;
        this.footerView = rightItem;
    }
}
