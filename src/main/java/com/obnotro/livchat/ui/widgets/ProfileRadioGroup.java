/*
 * Wraps an inflated layout holding three option rows with radio buttons and a clickable frame that
 * lists cities. Each row click goes to ProfileRadioClickListener with the row's index. check keeps
 * a single button checked and shows the frame only for the second option. setCities stores the
 * list and rewrites the frame's labels.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RadioGroupBinding;

public class ProfileRadioGroup extends FrameLayout {

    private RadioButton[] rbs;
    private LinearLayout[] items;

    private RadioGroupBinding mBinding;
    RadioGroup.OnCheckedChangeListener mCheckedChangeListener;

    private List<String> cities;

    public ProfileRadioGroup(Context context) {
        this(context, null);
    }

    /**
     * 设置选择的
     *
     * @param index 选择单选框
     */
    public void check(int index) {
        // Runs before the bounds check, so any index other than 1, including an out-of-range one,
        // hides the frame while an out-of-range index leaves the buttons unchanged.
        mBinding.frame.setVisibility(index == 1 ? View.VISIBLE : GONE);
        if (index < 0 || index >= rbs.length) {
            return;
        }
        // Clearing every button first leaves exactly one checked after the next line.
        for (RadioButton b : rbs) {
            b.setChecked(false);
        }
        rbs[index].setChecked(true);
    }

    /**
     * 获取选择的单选框项
     */
    public int getCheckIndex() {
        for (int i = 0; i < rbs.length; i++) {
            if (rbs[i].isChecked()) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getCities() {
        return cities;
    }

    public void init(OnClickListener editLis, RadioGroup.OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
        mBinding.frame.setOnClickListener(editLis);
    }

    public void setCities(List<String> list) {
        // A null list is replaced by a new empty list, so getCities never returns null.
        if (list == null) {
            list = new ArrayList<>();
        }
        cities = list;
        if (list.isEmpty()) {
            mBinding.labelTwo.setText(R.string.add_city);
            mBinding.labelTwo.setVisibility(GONE);
            mBinding.labelOne.setVisibility(VISIBLE);
        } else {
            mBinding.labelTwo.setVisibility(VISIBLE);
            mBinding.labelOne.setVisibility(GONE);
            String label = "";
            for (String city : list) {
                label = label + city + ",";
            }
            // Drops the trailing comma left by the loop: ["A", "B"] builds "A,B," and becomes
            // "A,B" before the edit hint string is appended.
            label = label.substring(0, label.length() - 1);
            label += getContext().getString(R.string.click_edit_city);
            mBinding.labelTwo.setText(label);

        }

    }

    public ProfileRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.radio_group_profile, this, true);
        rbs = new RadioButton[]{mBinding.radioOne, mBinding.radioTwo, mBinding.radioThree};
        items = new LinearLayout[]{mBinding.optionOne, mBinding.optionTwo, mBinding.optionThree};
        cities = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            items[i].setOnClickListener(new ProfileRadioClickListener(this, i));
        }
        // Selects the first option by default, which also hides the city frame.
        check(0);
    }
}
