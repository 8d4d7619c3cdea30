/*
 * Shows up to three distinct, non-empty city names in three text views inflated from a layout,
 * keeping the names in mCities in insertion order. addCity checks each name and appends it, and
 * refresh then redraws the slots from the list. getCities returns the live list.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BaseThreeTextBinding;

/**
 * A composite control that displays at most three cities.
 **/
public class CityGroupView extends FrameLayout {

    List<String> mCities;
    private TextView[] mTvList;

    public CityGroupView(Context context) {
        this(context, null);
    }

    public CityGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three text views are fixed slots, and slot i gets a CityRemoveClickListener built with
     * this view and index i.
     */
    public CityGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BaseThreeTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_city_group, this, true);
        TextView tvCity1 = binding.firstText;
        TextView tvCity2 = binding.secondText;
        TextView tvCity3 = binding.thirdText;
        mTvList = new TextView[]{tvCity1,tvCity2,tvCity3};
        mCities = new ArrayList<>();
        for (int i = 0; i < mTvList.length; i++) {
            mTvList[i].setOnClickListener(new CityRemoveClickListener(this, i));
        }
    }

    /**
     * All slots are hidden first so that slots past the end of the list stay blank. INVISIBLE
     * keeps their space in the layout. With two cities, slots 0 and 1 are shown and slot 2 stays
     * hidden. mCities must hold no more entries than there are text views.
     */
    final void refresh() {
        for (TextView textView : mTvList) {
            textView.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < mCities.size(); i++) {
            String c = mCities.get(i);
            mTvList[i].setText(c);
            mTvList[i].setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the given list object itself rather than a copy.
     */
    private void setCities(List<String> cities) {
        mCities = cities;
        refresh();
    }

    public void addCity(String city) {
        // Null, empty and duplicate names are ignored without any message.
        if (TextUtils.isEmpty(city)||mCities.contains(city)) {
            return;
        }
        // The limit of three matches the number of text views. Once it is reached, a toast is
        // shown instead of adding the name.
        if (mCities.size() == 3) {
            Toast.makeText(getContext(), R.string.reach_city_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        mCities.add(city);
        refresh();
    }

    /**
     * This is the internal list itself, so changes a caller makes appear on screen only after the
     * next refresh.
     */
    public List<String> getCities() {
        return mCities;
    }
}
