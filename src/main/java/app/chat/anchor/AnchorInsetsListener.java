/*
 * Keeps a header RelativeLayout clear of the system bars and display cutout. The listener is built
 * with the view's original top margin and four paddings. On each insets dispatch it sets the top
 * margin to the original plus the top inset, and the start, end and bottom padding to their
 * originals plus the left, right and bottom insets, leaving the top padding as built.
 */
package app.chat.anchor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class AnchorInsetsListener implements OnApplyWindowInsetsListener {

    public final RelativeLayout anchorView;
    public final int marginTop;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;

    public AnchorInsetsListener(RelativeLayout anchorView, int marginTop, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        this.anchorView = anchorView;
        this.marginTop = marginTop;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // 135: system bars combined with the display cutout
        Insets combinedSystemBarAndCutoutInsets = insets.getInsets(135);

        // Only anchorView changes; the view passed in is not used.
        RelativeLayout anchorView = this.anchorView;
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) anchorView.getLayoutParams();

        // Because each value starts from the stored original, a later dispatch replaces the
        // earlier inset instead of adding to it: a margin of 8 with a top inset of 24 gives 32 on
        // every dispatch.
        params.topMargin = marginTop + combinedSystemBarAndCutoutInsets.top;
        anchorView.setLayoutParams(params);

        anchorView.setPaddingRelative(
                paddingStart + combinedSystemBarAndCutoutInsets.left,
                paddingTop,
                paddingEnd + combinedSystemBarAndCutoutInsets.right,
                paddingBottom + combinedSystemBarAndCutoutInsets.bottom
        );

        // The insets are returned unconsumed, so dispatch goes on to child views.
        return insets;
    }
}
