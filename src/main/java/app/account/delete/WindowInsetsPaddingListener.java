/*
 * Adjusts the delete screen's title bar and bottom container for system-bar and cutout insets. The
 * title bar grows by the top inset and both views take the side insets. The bottom container also
 * gains the bottom inset. Each pass starts from the stored base values.
 */
package app.account.delete;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final ConstraintLayout root;
    /**
     * The base values come from the layout before any inset was added. Because each pass adds to
     * them, repeated passes do not stack.
     */
    public final int baseHeight;
    public final int basePaddingStart;
    public final int baseTopPadding;
    public final int baseEndPadding;
    public final int bottomPadding;
    public final ConstraintLayout bottomContainer;
    public final int containerStartPadding;
    public final int containerTopPadding;
    public final int containerEndPadding;
    public final int containerBottomPadding;

    public WindowInsetsPaddingListener(ConstraintLayout root, int baseHeight, int basePaddingStart, int baseTopPadding, int baseEndPadding, int bottomPadding, ConstraintLayout bottomContainer, int containerStartPadding, int containerTopPadding, int containerEndPadding, int containerBottomPadding) {
        this.root = root;
        this.baseHeight = baseHeight;
        this.basePaddingStart = basePaddingStart;
        this.baseTopPadding = baseTopPadding;
        this.baseEndPadding = baseEndPadding;
        this.bottomPadding = bottomPadding;
        this.bottomContainer = bottomContainer;
        this.containerStartPadding = containerStartPadding;
        this.containerTopPadding = containerTopPadding;
        this.containerEndPadding = containerEndPadding;
        this.containerBottomPadding = containerBottomPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135 = system bars and display cutout
        Insets systemBars = windowInsetsCompat.getInsets(135);
        View root = this.root;
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        int systemBarsTop = systemBars.top;
        // Example: baseHeight 150 and a top inset of 75 give a height of 225. The top padding also
        // grows by 75, so the title content sits below the bars.
        layoutParams.height = this.baseHeight + systemBarsTop;
        root.setLayoutParams(layoutParams);
        int iStart = this.basePaddingStart + systemBars.left;
        int iTop = this.baseTopPadding + systemBarsTop;
        int iEnd = this.baseEndPadding + systemBars.right;
        // The title bar's bottom padding ignores insets.
        int newBottom = this.bottomPadding;
        root.setPaddingRelative(iStart, iTop, iEnd, newBottom);
        int containerStartPadding = this.containerStartPadding + systemBars.left;
        int containerTopPadding = this.containerTopPadding;
        int containerEndPadding = this.containerEndPadding + systemBars.right;
        // Only the bottom container takes the bottom inset, and its top padding stays at the base
        // value.
        int containerBottomPadding = systemBars.bottom + this.containerBottomPadding;
        this.bottomContainer.setPaddingRelative(containerStartPadding, containerTopPadding, containerEndPadding, containerBottomPadding);
        // The insets are returned unchanged, not consumed.
        return windowInsetsCompat;
    }
}
