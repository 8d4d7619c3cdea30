/*
 * Base for data-bound billing widgets: the constructor inflates getBindLayout() into this frame,
 * keeps the binding, sets full-width, wrap-content LinearLayout params and calls init, all before
 * subclass field initializers run; bindData fills the view later.
 */
package com.obnotro.livchat.module.billing.ui.coin.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseView<T extends ViewDataBinding, D> extends FrameLayout {
    protected T mDataBinding;

    public BaseView(Context context) {
        super(context);
        this.mDataBinding = (T) DataBindingUtil.inflate(LayoutInflater.from(getContext()), getBindLayout(), this, true);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        init();
    }

    public abstract void bindData(D data);

    public abstract int getBindLayout();

    public abstract void init();
}
