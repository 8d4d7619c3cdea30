package com.obnotro.livchat.module.chat.content.user;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.obnotro.livchat.utility.UIHelper;

/**
 * The chat screen's window insets (MessageUserFragment.hideInputPanel; the screen draws edge to
 * edge). As the anchor chat's AnchorInsetsListener does, insets are added to the margins and
 * paddings captured once, so passes never stack: the content takes the top inset in its top margin
 * and the side insets in its padding, and at its bottom the system bar or the keyboard, whichever is
 * taller; the top panels take the top inset in their top margins and the send and record tips the
 * bottom one in their bottom margins. The keyboard's height above the bar is kept for the emoji
 * panel (UIHelper.ensureKeyboardHeight).
 */
public final class WindowInsetsAdjuster implements OnApplyWindowInsetsListener {
    public final MessageUserFragment fragment;
    public final ConstraintLayout content;
    public final int contentTopMargin;
    public final View[] topPanels;
    public final int[] topPanelMargins;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;
    public final View[] bottomTips;
    public final int[] bottomTipMargins;

    public WindowInsetsAdjuster(MessageUserFragment fragment, ConstraintLayout content, int contentTopMargin,
                                View[] topPanels, int[] topPanelMargins, int paddingStart, int paddingTop,
                                int paddingEnd, int paddingBottom, View[] bottomTips, int[] bottomTipMargins) {
        this.fragment = fragment;
        this.content = content;
        this.contentTopMargin = contentTopMargin;
        this.topPanels = topPanels;
        this.topPanelMargins = topPanelMargins;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.bottomTips = bottomTips;
        this.bottomTipMargins = bottomTipMargins;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        int bottom = Math.max(bars.bottom, ime.bottom);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        params.topMargin = contentTopMargin + bars.top;
        content.setLayoutParams(params);
        content.setPaddingRelative(paddingStart + bars.left, paddingTop, paddingEnd + bars.right, paddingBottom + bottom);

        for (int i = 0; i < topPanels.length; i++) {
            ViewGroup.MarginLayoutParams panel = (ViewGroup.MarginLayoutParams) topPanels[i].getLayoutParams();
            panel.topMargin = topPanelMargins[i] + bars.top;
            topPanels[i].setLayoutParams(panel);
        }
        for (int i = 0; i < bottomTips.length; i++) {
            ViewGroup.MarginLayoutParams tip = (ViewGroup.MarginLayoutParams) bottomTips[i].getLayoutParams();
            tip.bottomMargin = bottomTipMargins[i] + bottom;
            bottomTips[i].setLayoutParams(tip);
        }
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            UIHelper.saveKeyboardHeight(ime.bottom - bars.bottom);
        }
        return insets;
    }
}
