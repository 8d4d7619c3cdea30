package net.garrimex.ui.cs.bottom;

import net.garrimex.utils.Styles;

/** Outline colours for the rating gate's enabled and disabled states. */
public final class RatingGateChrome {
    public static final int STROKE_WIDTH_DP = 1;

    /** Alpha applied to the outline colour while disabled. */
    public static final double DISABLED_CHROME_ALPHA = 0.35;

    private RatingGateChrome() {}

    /**
     * Enabled chrome is the base colour at full alpha. Disabled chrome is the same colour at
     * DISABLED_CHROME_ALPHA.
     */
    public static int enabledColor(int baseColor) {
        return Styles.getColorWithAlpha(baseColor, 1.0);
    }

    public static int disabledColor(int baseColor) {
        return Styles.getColorWithAlpha(baseColor, DISABLED_CHROME_ALPHA);
    }

    public static int enabledColor(String baseColorHex) {
        return Styles.getColorWithAlpha(baseColorHex, 1.0);
    }

    public static int disabledColor(String baseColorHex) {
        return Styles.getColorWithAlpha(baseColorHex, DISABLED_CHROME_ALPHA);
    }

    /** The view stays fully opaque; the disabled state is carried by the outline colour's alpha. */
    public static float viewAlpha(boolean enabled) {
        // The argument is ignored, so both states return 1f.
        return 1f;
    }
}
