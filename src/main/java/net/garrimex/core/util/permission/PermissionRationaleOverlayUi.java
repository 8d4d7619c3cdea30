/*
 * Supplies the rationale overlay's layout and dresses it. The card gets a themed background, and
 * the title and message are resource strings looked up by name through ResResolver and set in the
 * theme's text colour. In landscape the card also gets its margins.
 */
package net.garrimex.core.util.permission;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/** The look of the note shown over the screen while the system asks for a permission: why it is asked. */
final class PermissionRationaleOverlayUi {
    private PermissionRationaleOverlayUi() {
    }

    static int resolveOverlayLayoutId(Activity activity) {
        return ResResolver.getLayoutId("garrimex_layout_permission_rationale");
    }

    static void applyContentAndChrome(Activity activity, View overlay) {
        View card = overlay.findViewById(ResResolver.getViewId("garrimex_ll_permission_rationale"));
        // Styles builds the card's background from the theme's card colour and 12 dp converted to
        // pixels for this screen.
        card.setBackground(Styles.getDrawable(Styles.getColor(ThemeColors.Palette.cardBackgroundColor), Styles.dpToPx(activity, 12)));
        TextView title = overlay.findViewById(ResResolver.getViewId("garrimex_tv_permission_rationale_title"));
        TextView message = overlay.findViewById(ResResolver.getViewId("garrimex_tv_permission_rationale_message"));
        Styles.reRenderTextView(title, ResResolver.getString("garrimex_permission_rationale_title"), Styles.getColor(ThemeColors.Palette.textColor));
        Styles.reRenderTextView(message, ResResolver.getString("garrimex_permission_rationale_message"), Styles.getColor(ThemeColors.Palette.textColor));
    }

    /** In landscape the note keeps clear of the side insets (cut-outs, navigation bar). */
    static void applyLandscapeBarLayout(Activity activity, View overlay, int left, int right) {
        View card = overlay.findViewById(ResResolver.getViewId("garrimex_ll_permission_rationale"));
        // The cast needs the card's parent to give margin layout params. The card gets 12 dp on
        // top and both sides and none at the bottom, and setting the params back is what makes the
        // new margins apply.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
        int gap = Styles.dpToPx(activity, 12);
        params.setMargins(gap, gap, gap, 0);
        card.setLayoutParams(params);
    }
}
