/*
 * Makes a LinearLayout act as Checkable by forwarding isChecked, setChecked and toggle to its
 * first direct child that implements Checkable. The child is looked up again on every call, so it
 * tracks the current children. When no such child exists, isChecked reports false and the other
 * two methods do nothing.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose checked state is that of its first checkable child.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scans only direct children, in index order, and does not search nested descendants. When
     * several children are checkable, the lowest index wins.
     */
    public Checkable findCheckableChild() {
        int count = getChildCount();

        if(count == 0)
            return null;

        for(int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if(child instanceof Checkable)
                return (Checkable) child;
        }

        return null;
    }

    @Override
    public boolean isChecked() {
        Checkable checkable = findCheckableChild();

        if(checkable != null)
            return checkable.isChecked();
        else
            return false;
    }

    @Override
    public void setChecked(boolean checked) {
        Checkable checkable = findCheckableChild();

        if(checkable != null)
            checkable.setChecked(checked);
    }

    @Override
    public void toggle() {
        Checkable checkable = findCheckableChild();

        if(checkable != null)
            checkable.toggle();
    }
}
