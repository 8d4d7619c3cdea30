package com.obnotro.livchat.ui.widgets.newcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One card of a CardPanelLayout; the panel moves it while it is dragged or swiped out.
 */
public class CardView extends FrameLayout {
    public CardPanelLayout parentView;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenX(int x) {
        offsetLeftAndRight(x - getLeft());
    }

    public void setScreenY(int y) {
        offsetTopAndBottom(y - getTop());
    }

    /** A new drag takes the card from wherever an earlier animation left it. */
    public void onStartDragging() {
        animate().cancel();
    }
}
