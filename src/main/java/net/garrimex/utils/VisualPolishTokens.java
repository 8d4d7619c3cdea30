/*
 * Shared size, radius, alpha and colour constants for form and search inputs, plus helpers that
 * apply them to views. Sizes are in dp and are turned into pixels with Styles.dpToPx against the
 * given view's or context's own context at call time, so density comes from that context. The
 * input helpers give a view a rounded background in INPUT_BG_COLOR and a fixed height, and each
 * returns at once for a null view.
 */
package net.garrimex.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public final class VisualPolishTokens {
    public static final int INPUT_HEIGHT_DP = 36;
    public static final int INPUT_RADIUS_DP = 12;
    public static final int CONTACT_US_BUTTON_RADIUS_DP = 8;
    public static final int FORM_FIELD_RADIUS_DP = 12;
    public static final int CARD_RADIUS_DP = 16;

    public static final int NAV_ICON_SIZE_DP = 22;

    public static final float SEND_BUTTON_DISABLED_ALPHA = 0.5f;
    public static final int FAQ_ARROW_DP = 12;
    public static final int FAQ_ARROW_TITLE_GAP_DP = 8;
    public static final int SEARCH_INPUT_VERTICAL_MARGIN_DP = 8;
    public static final int MESSAGE_EDGE_PADDING_DP = 10;
    /**
     * Parsed once when the class loads. It is the fill of every generated input background here.
     */
    public static final int INPUT_BG_COLOR = Color.parseColor("#F6F7F8");

    private VisualPolishTokens() {
    }

    /**
     * Sets only a minimum height, so the field can still grow for taller text or several lines.
     * The new background replaces any existing one.
     */
    public static void applyStandardInputField(@Nullable EditText editText) {
        if (editText == null) {
            return;
        }
        int radiusPx = Styles.dpToPx(editText.getContext(), INPUT_RADIUS_DP);
        editText.setBackground(Styles.getDrawable(INPUT_BG_COLOR, radiusPx));
        editText.setMinHeight(Styles.dpToPx(editText.getContext(), INPUT_HEIGHT_DP));
    }

    /**
     * Prefers the garrimex_bg_search_input drawable when ResResolver finds one, and falls back to a
     * generated rounded fill otherwise. The height is fixed only when layout params already exist.
     */
    public static void applyStandardInputContainer(@Nullable View container) {
        if (container == null) {
            return;
        }
        int drawableId = ResResolver.getDrawableId("garrimex_bg_search_input");
        if (drawableId != 0) {
            container.setBackground(ContextCompat.getDrawable(container.getContext(), drawableId));
        } else {
            int radiusPx = Styles.dpToPx(container.getContext(), INPUT_RADIUS_DP);
            container.setBackground(Styles.getDrawable(INPUT_BG_COLOR, radiusPx));
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            params.height = Styles.dpToPx(container.getContext(), INPUT_HEIGHT_DP);
            container.setLayoutParams(params);
        }
        // Clipping to the outline keeps child content inside the rounded corners, as long as the
        // background supplies an outline.
        container.setClipToOutline(true);
    }

    /**
     * Same as applyStandardInputContainer. Search fields get no styling beyond it.
     */
    public static void applySearchInputChrome(@Nullable View container) {
        applyStandardInputContainer(container);
    }

    /**
     * For example, this is 32 px where dpToPx maps 1 dp to 2 px.
     */
    public static int cardRadiusPx(@NonNull Context context) {
        return Styles.dpToPx(context, CARD_RADIUS_DP);
    }
}
