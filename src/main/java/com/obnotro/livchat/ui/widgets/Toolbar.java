/*
 * Title bar view inflated from a data-binding layout. The constructor reads a show-confirm flag
 * and a title resource from XML attributes, wires the back icon to ToolbarBackClickListener,
 * applies a white theme and pads the bar's top by the status-bar and cutout insets. The setters
 * then replace the click listeners, the confirm view's visibility and enabled state, and the title
 * text.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.AttrStyleables;
import com.obnotro.livchat.R;

import app.databinding.GiftRowBinding;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class Toolbar extends FrameLayout {

    private GiftRowBinding mBinding;
    private int confirmRes = 2131231469;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toolbar, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.Toolbar);
        // Confirm is shown by default, and a missing title reads as -1, which setTbTitle treats as
        // no change.
        boolean confirmVisible = ta.getBoolean(R.styleable.TitleToolbar_tb_show_confirm, true);
        int titleText = ta.getResourceId(R.styleable.TitleToolbar_tb_title, -1);
        mBinding.titleView.setVisibility(confirmVisible ? VISIBLE : INVISIBLE);
        this.setTbTitle(titleText);

        mBinding.iconView.setOnClickListener(new ToolbarBackClickListener(this));

        // Recycled only after both reads; the TypedArray must not be used afterwards.
        ta.recycle();
        setWhiteTheme();

        applySystemBarInsets();
    }

    private void applySystemBarInsets() {
        // Padding is captured once, outside the listener, so each inset dispatch adds the inset to
        // the original padding rather than to the last result: paddingTop 8 with a 24 px top inset
        // stays 32 however often insets arrive.
        int paddingStart = mBinding.layoutView.getPaddingStart();
        int paddingTop = mBinding.layoutView.getPaddingTop();
        int paddingEnd = mBinding.layoutView.getPaddingEnd();
        int paddingBottom = mBinding.layoutView.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            // 129: status bars | display cutout
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
            mBinding.layoutView.setPaddingRelative(
                    paddingStart,
                    paddingTop + systemBars.top,
                    paddingEnd,
                    paddingBottom);
            // Returned unchanged rather than consumed.
            return insets;
        });
        // Asks for a fresh inset pass so the listener runs even if insets were dispatched before
        // it was set.
        ViewCompat.requestApplyInsets(this);
    }

    public void setConfirmEnabled(boolean enabled) {
        mBinding.titleView.setEnabled(enabled);
    }

    public void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }

    public void setConfirmVisible(boolean visible) {
        mBinding.titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        // Replaces the ToolbarBackClickListener set in the constructor.
        mBinding.iconView.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        mBinding.titleView.setOnClickListener(listener);
    }

    public void setTbTitle(int titleRes) {
        if (titleRes != -1) {
            mBinding.subtitleView.setText(titleRes);
        }
    }

    public void setWhiteTheme() {
        mBinding.layoutView.setBackgroundColor(Color.WHITE);
        // An alpha of 0xCC is 204 of 255, so the text is black at about 80% opacity.
        mBinding.subtitleView.setTextColor(Color.parseColor("#CC000000"));
        mBinding.iconView.setImageResource(2131230944);
    }
}
