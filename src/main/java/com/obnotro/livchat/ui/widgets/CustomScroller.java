/*
 * A Scroller whose every scroll runs for scrollDuration, a public field the caller sets, instead
 * of the duration the scroll's starter asks for. The two constructors differ only in whether a
 * custom interpolator is supplied.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomScroller extends Scroller {
    
    /**
     * Records which constructor built the scroller: 0 with an interpolator, 1 without. Both
     * branches in startScroll make the same call.
     */
    private final int mode;
    
    /**
     * Must be set before a scroll starts. While it is 0, each scroll jumps straight to its end
     * position.
     */
    public int scrollDuration;
    
    public CustomScroller(Context context) {
        super(context);
        mode = 1;
    }
    
    public CustomScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        mode = 0;
    }
    
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        switch (mode) {
            case 0: {
                super.startScroll(startX, startY, dx, dy, scrollDuration);
            }
            break;
            default: {
                super.startScroll(startX, startY, dx, dy, scrollDuration);
            }
            break;
        }
    }
    
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        switch (mode) {
            case 0: {
                super.startScroll(startX, startY, dx, dy, scrollDuration);
            }
            break;
            default: {
                super.startScroll(startX, startY, dx, dy, scrollDuration);
            }
            break;
        }
    }
}
