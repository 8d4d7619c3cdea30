/*
 * Makes tabs added through addTab share the strip width evenly. The addTab override passes each
 * new tab to setTab, which reaches the tab's private view by reflection and gives it full-size
 * layout params with weight 1.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        setTab(tab);
    }

    public void setTab(TabLayout.Tab tab) {

        Field mViewField;
        LinearLayout mView;

        try {
            // Depends on TabLayout.Tab having a field named mView; if it is missing or
            // inaccessible, the stack trace is printed and the tab keeps its default layout.
            mViewField = TabLayout.Tab.class.getDeclaredField("mView");
            mViewField.setAccessible(true);

            mView = (LinearLayout)mViewField.get(tab);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Tabs with equal weight split the parent LinearLayout's space equally.
            layoutParams.weight = 1;
            mView.setLayoutParams(layoutParams);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
