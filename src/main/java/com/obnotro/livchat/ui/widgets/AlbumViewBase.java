/*
 * Arranges album tiles as square cells in a three-column FlexboxLayout, with an add tile that
 * always sorts last and hides once the item count reaches getMaxCount. Subclasses supply the
 * layouts, texts and limit, and decide how a tile shows its image, cover and lock. mSubBindings
 * holds item bindings in display order, and its first entry is the cover. resetOrder copies those
 * positions into each tile's flex order after a move or removal.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FlexTagsBinding;

public abstract class AlbumViewBase<T extends ViewDataBinding, S> extends FrameLayout {

    public AlbumViewBase(Context context) {
        this(context, null);
    }

    // Static accessor for the add-item listener of the given view
    public static OnAddItemListener getOnAddItemListener(AlbumViewBase base) {
        return base.mOnAddItemListener;
    }

    private static final int COLUMNS = 3;
    private static final int MARGIN = 8;

    private FlexTagsBinding mBinding;
    private int mSize;
    private int mMargin;
    /**
     * Item bindings only; the add tile never enters this list.
     */
    List<T> mSubBindings;
    private OnAddItemListener mOnAddItemListener;



    private void addToBox(T binding, int index, boolean showCover) {
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(mSize, mSize);
        lp.setOrder(index);
        lp.setMargins(mMargin, mMargin, mMargin, mMargin);
        mBinding.tagLayout.addView(binding.getRoot(), lp);
        // For the add tile the list is still empty, so it gets false; an item is the cover only
        // when it is the sole entry.
        setCoverVisible(binding, mSubBindings.size() == 1);
        // Items pass true and the add tile passes false, so this flag drives the lock icon.
        setLockVisible(binding, showCover);
        resetCount();
    }

    public final void resetCover(T binding)
    {
        int position = mSubBindings.indexOf(binding);
        // Position 0 means the binding is already the cover, and -1 means it is not in the list.
        if (position <= 0)
            return ;

        // With [A, B, C, D] and D chosen, the steps give [B, C, D], then [B, C, A, D], then [B, C,
        // A], and finally [D, B, C, A].
        T first = mSubBindings.remove(0);
        mSubBindings.add(position - 1, first);
        mSubBindings.remove(binding);

        mSubBindings.add(0, binding);
        resetOrder();
    }
    public final void resetDelete(View view, T binding)
    {
        mBinding.tagLayout.removeView(view);
        mSubBindings.remove(binding);
        // Reordering hands the cover to whichever item is now first, and the count update can show
        // the add tile again.
        resetOrder();
        resetCount();
    }
    public final void resetCount() {
        mBinding.firstText.setText("(" + mSubBindings.size() + "/" + getMaxCount() + ")");
        // Child 0 is the add tile because the constructor adds it before any item; with a limit of
        // 5, the fifth item shows "(5/5)" and hides it.
        View v = mBinding.tagLayout.getChildAt(0);
        v.setVisibility(mSubBindings.size() >= getMaxCount() ? GONE : VISIBLE);
    }

    private void resetOrder()
    {
        for (int i = 0; i < mSubBindings.size(); i++) {
            T b = mSubBindings.get(i);
            setCoverVisible(b, i == 0);
            ((FlexboxLayout.LayoutParams) b.getRoot().getLayoutParams()).setOrder(i);
        }
    }

    public void setOnAddItemListener(OnAddItemListener listener) {
    }

    public void addBitmap(String path, S remotePath) {
        T binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getItemViewRes(), null, false);
        setItemBitmap(binding, path);
        binding.getRoot().setOnClickListener(new AlbumItemClickListener(this, binding));
        // The tag holds the remote value that getDataList later collects in display order.
        binding.getRoot().setTag(remotePath);
        mSubBindings.add(binding);
        addToBox(binding, mSubBindings.size() - 1, true);
    }

    public abstract void setItemBitmap(T binding, String url);
    public abstract void setCoverVisible(T binding, boolean visible);
    public abstract void setLockVisible(T binding, boolean visible);
    public abstract void setAddButtonResource(T binding);
    public abstract boolean isEnableDeleteAll();

    public abstract void viewItem(View view, S data);


    public void hideCountText() {
        mBinding.firstText.setVisibility(GONE);
    }

    public abstract int getMaxCount();
    public int getTitleRes() {
        return R.string.album;
    }
    public abstract int getHintTextRes();
    public abstract int getItemViewRes();
    public abstract int getItemArrayRes();

    public boolean isEmpty() {
        return mSubBindings.size() == 0;
    }

    public void setTitleColor(int colorRes) {
        int color = getContext().getResources().getColor(colorRes);
        mBinding.thirdText.setTextColor(color);
        mBinding.firstText.setTextColor(color);
    }

    public List<S> getDataList() {
        List<S> datas = new ArrayList<>();
        for (T item  : mSubBindings) {
            datas.add((S) item.getRoot().getTag());
        }
        return datas;
    }
    public AlbumViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AlbumViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int screenWidth = UIHelper.getScreenWidth(context);
        mMargin = DimenUtils.dpToPx(8.0F);
        // With a 1080-pixel screen and an mMargin of 24 pixels, mSize is (1080 - 8 * 24) / 3 =
        // 296.
        mSize = (screenWidth - MARGIN * mMargin) / COLUMNS;
        mSubBindings = new ArrayList<>();
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_album, this, true);
        // These getters run during the base constructor, before any subclass fields are set, so
        // overrides must return values that need none of them.
        mBinding.thirdText.setText(getTitleRes());
        mBinding.secondText.setText(getHintTextRes());
        T binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getItemViewRes(), mBinding.tagLayout, false);
        setAddButtonResource(binding);
        binding.getRoot().setOnClickListener(new AlbumClickListener(this));
        // Order Integer.MAX_VALUE keeps the add tile after every item, whose orders run from 0
        // upward.
        addToBox(binding, Integer.MAX_VALUE, false);
    }
}
