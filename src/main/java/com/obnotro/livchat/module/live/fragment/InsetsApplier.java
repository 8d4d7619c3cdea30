/*
 * Adjusts the video call layout each time window insets are dispatched. It reads the status bar,
 * navigation bar, caption bar and cutout insets, then sets the top spacer height to those insets
 * plus a base. It updates margins on eleven views through VideoCallFragment.applyMarginInsets and
 * sets the chat list's bottom padding. Finally it pads three panel containers through
 * applyPaddingInsets. Each int[] is handed, together with the current insets, to the helper for
 * its view.
 */
package com.obnotro.livchat.module.live.fragment;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.RecyclerHeaderBinding;
import app.databinding.TabPagerBaseBinding;
import app.databinding.TabPagerBinding2;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsApplier implements OnApplyWindowInsetsListener {
    /**
     * Each of these per-view arrays is passed unchanged to a VideoCallFragment helper. Their
     * contents are set by whoever constructs this object.
     */
    public final int[] i0Insets;
    public final int[] k0Insets;
    public final int[] d0Insets;
    public final int[] a0Insets;
    public final int[] qInsets;
    public final int[] pInsets;
    public final int[] iInsets;
    public final int[] nInsets;
    public final int[] jInsets;
    public final int[] tInsets;
    public final int[] aInsets;
    public final int[] eInsets;
    public final int[] cInsets;
    public final int[] rInsets;
    public final VideoCallFragment fragment;
    /**
     * Spacer height without insets. The top inset is added to it on each dispatch.
     */
    public final int baseHeight;
    /**
     * Chat list bottom padding without insets. The bottom inset is added to it on each dispatch.
     */
    public final int bottomBase;

    /**
     * Argument order differs from field order: a0Insets comes before d0Insets, and bottomBase sits
     * between aInsets and eInsets. Callers must follow this order.
     */
    public InsetsApplier(VideoCallFragment fragment, int baseHeight,
                         int[] i0Insets, int[] k0Insets, int[] a0Insets,
                         int[] d0Insets, int[] qInsets, int[] pInsets,
                         int[] iInsets, int[] nInsets, int[] jInsets,
                         int[] tInsets, int[] aInsets, int bottomBase,
                         int[] eInsets, int[] cInsets, int[] rInsets) {
        this.fragment = fragment;
        this.baseHeight = baseHeight;
        this.i0Insets = i0Insets;
        this.k0Insets = k0Insets;
        this.a0Insets = a0Insets;
        this.d0Insets = d0Insets;
        this.qInsets = qInsets;
        this.pInsets = pInsets;
        this.iInsets = iInsets;
        this.nInsets = nInsets;
        this.jInsets = jInsets;
        this.tInsets = tInsets;
        this.aInsets = aInsets;
        this.bottomBase = bottomBase;
        this.eInsets = eInsets;
        this.cInsets = cInsets;
        this.rInsets = rInsets;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        VideoCallFragment owner = this.fragment;
        // 135: status bars, navigation bars, caption bar and display cutout
        Insets values = windowInsets.getInsets(135);
        View spacer = owner.binding.spacer;
        // Example: a top inset of 24 with baseHeight 48 gives a spacer height of 72.
        int size = values.top;
        size += this.baseHeight;
        ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
        // setLayoutParams is called only when the height changes, so repeated dispatches with the
        // same insets do not request a new layout.
        if (layoutParams.height != size) {
            layoutParams.height = size;
            spacer.setLayoutParams(layoutParams);
        }

        // The first four views pass true and the other seven pass false. The flag is interpreted
        // by applyMarginInsets.
        VideoCallFragment.applyMarginInsets(owner.binding.frameExtra, this.i0Insets, values, true);
        VideoCallFragment.applyMarginInsets(owner.binding.containerLayout, this.k0Insets, values, true);
        VideoCallFragment.applyMarginInsets(owner.binding.labelSix, this.a0Insets, values, true);
        VideoCallFragment.applyMarginInsets(owner.binding.labelNine, this.d0Insets, values, true);
        VideoCallFragment.applyMarginInsets(owner.binding.layoutRight, this.qInsets, values, false);
        VideoCallFragment.applyMarginInsets(owner.binding.layoutLeft, this.pInsets, values, false);
        VideoCallFragment.applyMarginInsets(owner.binding.iconGift, this.iInsets, values, false);
        VideoCallFragment.applyMarginInsets(owner.binding.iconClose, this.nInsets, values, false);
        VideoCallFragment.applyMarginInsets(owner.binding.iconShare, this.jInsets, values, false);
        VideoCallFragment.applyMarginInsets(owner.binding.switchBox, this.tInsets, values, false);
        VideoCallFragment.applyMarginInsets(owner.binding.countDownView, this.aInsets, values, false);
        View chatList = owner.binding.chatList;
        // Example: a bottom inset of 48 with bottomBase 16 gives a bottom padding of 64. The other
        // three paddings are kept.
        size = values.bottom;
        size += this.bottomBase;
        if (chatList.getPaddingBottom() != size) {
            chatList.setPadding(chatList.getPaddingLeft(), chatList.getPaddingTop(), chatList.getPaddingRight(), size);
        }

        // Each panel's binding is cast to its concrete binding class. A binding of another type
        // throws ClassCastException.
        VideoCallFragment.applyPaddingInsets(((TabPagerBinding2)owner.binding.giftsView.binding).contentLayout, this.eInsets, values);
        VideoCallFragment.applyPaddingInsets(((TabPagerBaseBinding)owner.binding.emojisView.binding).tabContainer, this.cInsets, values);
        VideoCallFragment.applyPaddingInsets(((RecyclerHeaderBinding)owner.binding.rechargeView.binding).listContainer, this.rInsets, values);
        // The insets are returned as received, without consuming any.
        return windowInsets;
    }
}
