/*
 * Tab view for the sticker strip. It fills its parent, inflates tab_sticker into itself and shows
 * an image URL plus a lock badge through the binding.
 */
package com.obnotro.livchat.module.chat.footer.sticker.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImagePairBinding2;

import com.obnotro.livchat.R;

public class EmojiTabView extends FrameLayout {
    private ImagePairBinding2 mBinding;

    public EmojiTabView(Context context) {
        super(context);
        init();
    }

    /**
     * The only constructor runs this, so mBinding exists before bindData or updateEmojiLock is
     * called. Passing true for attachToRoot adds the inflated layout as this view's child.
     */
    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tab_sticker, this, true);
    }

    public void bindData(String imageUrl, boolean showLock) {
        mBinding.setImageUrl(imageUrl);
        mBinding.rightImage.setVisibility(showLock ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the lock badge and leaves the bound image URL as it is. GONE also removes the
     * badge's space from the layout.
     */
    public void updateEmojiLock(boolean showLock) {
        mBinding.rightImage.setVisibility(showLock ? View.VISIBLE : View.GONE);
    }
}
