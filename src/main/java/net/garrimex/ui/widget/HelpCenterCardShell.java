/*
 * Turns a module JSON config into card styling: a soft drop shadow painted as the container's
 * background, and a rounded solid or gradient fill on one or two inner views. Both apply overloads
 * go through applyInternal, which calls applyShadow first. applyShadow swaps platform elevation
 * for a cached SoftShadowDrawable. It pads the container by the shadow's reach and shrinks its
 * margins by the same amount, so the card stays in place. The remaining resolve helpers read the
 * "card", "shadow", "borderRadius" and "titleBar" keys, with defaults at each step. Colors are
 * checked with a hex regex or Color.parseColor, and white is the last resort.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.Styles;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared card-shell styling for Help Center cards: soft shadow, rounded corners and a solid or
 * gradient fill, all driven by the module JSON config.
 * <p>
 * With a single view, that view carries the rounded corners and the fill. With two views, the content
 * view is clipped to rounded corners and the inner surface receives a square-cornered fill.
 * {@link #layoutCardFill} places the inner fill below the title row.
 */
public final class HelpCenterCardShell {
    /**
     * Corner radius in dp, used when the module is null or has no usable borderRadius.
     */
    private static final int DEFAULT_BORDER_RADIUS_DP = 16;

    /**
     * Shadow defaults, used for each key missing from the shadow object; opacity is a 0..1
     * fraction that later replaces the shadow color's own alpha.
     */
    private static final float DEFAULT_SHADOW_OPACITY = 0.12f;
    private static final float DEFAULT_SHADOW_BLUR_DP = 10f;
    private static final float DEFAULT_SHADOW_OFFSET_Y_DP = 2f;
    private static final float DEFAULT_SHADOW_OFFSET_X_DP = 0f;
    private static final String DEFAULT_SHADOW_COLOR_HEX = "#16283C";
    /**
     * Cap on gradient stops: collection stops after three valid colors, and invalid entries do not
     * count toward it.
     */
    private static final int MAX_GRADIENT_COLORS = 3;
    /**
     * Codes read from gradient.direction; any other value, or a missing key, falls back to
     * top-to-bottom.
     */
    private static final int GRADIENT_TOP_TO_BOTTOM = 1;
    private static final int GRADIENT_LEFT_TO_RIGHT = 2;
    private static final int GRADIENT_TOP_LEFT_TO_BOTTOM_RIGHT = 3;

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private HelpCenterCardShell() {}

    /**
     * Single-view form: the content view is both the rounded surface and the fill target, so it
     * gets corners and fill together. A null container or content makes the call a silent no-op.
     */
    public static void apply(ViewGroup shadowContainer, View cardContent, JSONObject module, String fallbackBgHex) {
        if (shadowContainer == null || cardContent == null) return;
        applyInternal(shadowContainer, cardContent, cardContent, module, fallbackBgHex, true);
    }

    /**
     * Applies shadow + rounded fill to the card views.
     *
     * @param shadowContainer View that owns the shadow.
     * @param cardSurface View that carries the rounded corners (and the fill when {@code singleView}).
     * @param imageView View that receives the fill; the same as {@code cardSurface} when {@code singleView}.
     * @param module Module config.
     * @param fallbackBgHex Card fill when no explicit background color appears in module config.
     */
    private static void applyInternal(
            ViewGroup shadowContainer,
            View cardSurface,
            View imageView,
            JSONObject module,
            String fallbackBgHex,
            boolean singleView) {
        // Clears any earlier solid background before applyShadow installs the shadow drawable, or
        // leaves it transparent when the shadow is off.
        shadowContainer.setBackgroundColor(Color.TRANSPARENT);
        // Lets children draw outside their own bounds inside this container.
        shadowContainer.setClipChildren(false);
        applyShadow(shadowContainer, module);

        // borderRadius is in dp and converted to pixels here; the same value drives the fill
        // corners, the clip outline and the shadow shape.
        int cornerRadius = Styles.dpToPx(cardSurface.getContext(), resolveBorderRadiusDp(module));
        JSONObject card = module != null ? module.optJSONObject("card") : null;
        JSONObject gradient = resolveGradientConfig(module);
        // Non-null only when the gradient is enabled and has at least two parseable colors; each
        // color already carries the alpha from card.background.transparency.
        int[] colors = resolveGradientColorInts(gradient, card);

        if (singleView) {
            // One or zero valid gradient colors falls through to the solid fill from
            // card.background.color or the fallback chain.
            if (colors != null && colors.length >= 2) {
                GradientDrawable gd = new GradientDrawable(
                        resolveGradientOrientation(gradient), colors);
                gd.setCornerRadius(cornerRadius);
                imageView.setBackground(gd);
            } else {
                imageView.setBackground(Styles.getDrawable(resolveBackgroundColorInt(module, fallbackBgHex), cornerRadius));
            }
            // The view's default outline comes from its background drawable, so clipping to it
            // rounds the children to the fill's corners.
            imageView.setClipToOutline(true);
            return;
        }

        // Two-view path: the outer view draws nothing itself and only clips, so the inner fill is
        // cut to the rounded shape.
        cardSurface.setBackgroundColor(Color.TRANSPARENT);
        applyRoundClip(cardSurface, cornerRadius);

        if (colors != null && colors.length >= 2) {
            GradientDrawable gd = new GradientDrawable(
                    resolveGradientOrientation(gradient), colors);
            // Square corners here because the rounding comes from the clip on cardSurface; a
            // radius on both would not be needed.
            gd.setCornerRadius(0);
            imageView.setBackground(gd);
        } else {
            imageView.setBackground(Styles.getDrawable(resolveBackgroundColorInt(module, fallbackBgHex), 0));
        }
        // The fill view does not clip itself; clipping is left to cardSurface.
        imageView.setClipToOutline(false);
    }

    /** Clips {@code view} to a rounded rectangle matching its current size. */
    private static void applyRoundClip(View view, int cornerRadiusPx) {
        // The outline reads the target's size each time it is queried, so it follows later resizes
        // without calling this again.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), cornerRadiusPx);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Applies shadow + rounded fill to two views inside {@code shadowContainer}.
     *
     * @param shadowContainer View that owns the shadow (background + elevation).
     * @param cardContent     View that clips to the rounded corners.
     * @param cardSurface     View that draws the card fill; when it equals {@code cardContent}, that view
     *                        carries both corners and fill.
     */
    public static void apply(
            ViewGroup shadowContainer,
            View cardContent,
            View cardSurface,
            JSONObject module,
            String fallbackBgHex) {
        // All three views are required. Identity comparison chooses single-view mode, so passing
        // the same view twice behaves like the three-argument overload.
        if (shadowContainer == null || cardContent == null || cardSurface == null) return;
        applyInternal(shadowContainer, cardContent, cardSurface, module, fallbackBgHex, cardContent == cardSurface);
    }

    public static void applyShadow(ViewGroup container, JSONObject module) {
        // The shadow is drawn only when shadow.enabled is explicitly true; otherwise earlier
        // shadow padding and margins are undone.
        if (!isShadowEnabled(module)) {
            clearShadow(container);
            return;
        }

        // An invalid shadow.color falls back to the default hex; if parsing still fails,
        // parseColorOrFallback returns white.
        int shadowColor = parseColorOrFallback(resolveShadowColorHex(module, DEFAULT_SHADOW_COLOR_HEX), DEFAULT_SHADOW_COLOR_HEX);
        float opacity = clamp01(resolveShadowOpacity(module));
        // Negative blur is raised to zero; offsets keep their sign, because they decide which side
        // gets the extra inset.
        float blurDp = Math.max(0f, resolveShadowBlurDp(module));
        float offsetXDp = resolveShadowOffsetXDp(module);
        float offsetYDp = resolveShadowOffsetYDp(module);
        // Opacity replaces the color's alpha; for example, 0.12 gives round(30.6) = 31.
        int shadowWithAlpha = colorWithOpacity(shadowColor, opacity);

        // Removes any platform elevation shadow, so only the bitmap shadow below is drawn.
        container.setElevation(0);
        container.setOutlineProvider(null);
        container.setLayerType(View.LAYER_TYPE_NONE, null);

        Context context = container.getContext();
        int cornerRadius = Styles.dpToPx(context, resolveBorderRadiusDp(module));
        int blurPx = Styles.dpToPx(context, blurDp);
        int dxPx = Styles.dpToPx(context, offsetXDp);
        int dyPx = Styles.dpToPx(context, offsetYDp);

        // Each side reserves the blur plus the offset on the side the shadow is pushed toward. For
        // example, blur 30 px with dx 0 and dy 6 gives left 30, right 30, top 30 and bottom 36; dx
        // -9 would add 9 on the left instead.
        int insetLeft = blurPx + Math.max(0, -dxPx);
        int insetRight = blurPx + Math.max(0, dxPx);
        int insetTop = blurPx + Math.max(0, -dyPx);
        int insetBottom = blurPx + Math.max(0, dyPx);

        // The drawable gets a blur of at least 1 px, while the insets above use the unclamped
        // value.
        container.setBackground(new SoftShadowDrawable(
                cornerRadius,
                Math.max(1f, blurPx),
                dxPx,
                dyPx,
                insetLeft,
                insetTop,
                insetRight,
                insetBottom,
                shadowWithAlpha
        ));

        // The padding keeps content inside the card rect the drawable leaves clear, and the margin
        // change offsets it so the card does not move.
        applyShadowInsets(container, insetLeft, insetTop, insetRight, insetBottom);
    }

    private static void clearShadow(ViewGroup container) {
        container.setElevation(0);
        container.setOutlineProvider(null);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setLayerType(View.LAYER_TYPE_NONE, null);
        // Zero insets fold the current padding back into the margins, restoring the layout from
        // before the shadow.
        applyShadowInsets(container, 0, 0, 0, 0);
    }

    /**
     * Keeps margin plus padding constant per side, so repeated calls do not drift. For example,
     * margin 8, padding 0 and inset 30 gives margin -22 and padding 30; a second call gives -22
     * again, and clearing gives margin 8 and padding 0.
     */
    private static void applyShadowInsets(ViewGroup container, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            // The insets are physical left/right values, so in RTL the start margin takes the
            // right inset and the end margin takes the left one.
            boolean rtl = container.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int marginStart = rtl ? right : left;
            int marginEnd = rtl ? left : right;

            mlp.setMarginStart(compensatedMargin(mlp.getMarginStart(), container.getPaddingStart(), marginStart));
            mlp.setMarginEnd(compensatedMargin(mlp.getMarginEnd(), container.getPaddingEnd(), marginEnd));
            mlp.topMargin = compensatedMargin(mlp.topMargin, container.getPaddingTop(), top);
            mlp.bottomMargin = compensatedMargin(mlp.bottomMargin, container.getPaddingBottom(), bottom);
            // Setting the params again is what makes the margin change take effect in layout.
            container.setLayoutParams(mlp);
        }

        // Without margin-capable layout params, only the padding changes, so the content moves
        // inward by the inset.
        container.setPadding(left, top, right, bottom);
    }

    private static int colorWithOpacity(int color, float opacity) {
        return Color.argb(
                Math.round(clamp01(opacity) * 255f),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    public static int compensatedMargin(int originalMargin, int originalPadding, int shadowInset) {
        return originalMargin + originalPadding - shadowInset;
    }

    private static float clamp01(float value) {
        if (value < 0f) return 0f;
        if (value > 1f) return 1f;
        return value;
    }

    private static int resolveBackgroundColorInt(JSONObject module, String fallbackBgHex) {
        JSONObject card = module != null ? module.optJSONObject("card") : null;
        // A caller hex that fails the pattern is replaced by the theme card color, and the theme
        // transparency applies only on this fallback route.
        String fallback = looksLikeColorHex(fallbackBgHex) ? fallbackBgHex.trim() : ThemeColors.Card.backgroundColor;
        return resolveFillColorInt(card, fallback, ThemeColors.Card.backgroundTransparency);
    }

    public static String resolveBackgroundHex(JSONObject module) {
        // Returns the raw card.background.color, trimmed but not validated; "" when the module or
        // any level is missing.
        if (module == null) return "";
        return resolveFillColorHex(module.optJSONObject("card"));
    }

    public static boolean isShadowEnabled(JSONObject module) {
        if (module == null) return false;
        JSONObject shadow = module.optJSONObject("shadow");
        if (shadow == null) return false;
        return shadow.optBoolean("enabled", false);
    }

    private static float resolveShadowFloat(JSONObject module, String key, float fallback) {
        JSONObject shadow = module != null ? module.optJSONObject("shadow") : null;
        // The has() check keeps a missing key at the default; optDouble also returns the default
        // for a value that is not a number.
        if (shadow != null && shadow.has(key)) {
            return (float) shadow.optDouble(key, fallback);
        }
        return fallback;
    }

    public static float resolveShadowOpacity(JSONObject module) {
        return resolveShadowFloat(module, "opacity", DEFAULT_SHADOW_OPACITY);
    }

    public static float resolveShadowBlurDp(JSONObject module) {
        return resolveShadowFloat(module, "blur", DEFAULT_SHADOW_BLUR_DP);
    }

    public static float resolveShadowOffsetXDp(JSONObject module) {
        return resolveShadowFloat(module, "offsetX", DEFAULT_SHADOW_OFFSET_X_DP);
    }

    public static float resolveShadowOffsetYDp(JSONObject module) {
        return resolveShadowFloat(module, "offsetY", DEFAULT_SHADOW_OFFSET_Y_DP);
    }

    public static String resolveShadowColorHex(JSONObject module, String fallbackHex) {
        JSONObject shadow = module != null ? module.optJSONObject("shadow") : null;
        String color = shadow != null ? shadow.optString("color", "") : "";
        // Accepts the configured color only if it matches the hex pattern, trimmed; otherwise the
        // caller's fallback is returned unchanged.
        return looksLikeColorHex(color) ? color.trim() : fallbackHex;
    }

    public static int resolveBorderRadiusDp(JSONObject module) {
        if (module == null) return DEFAULT_BORDER_RADIUS_DP;
        // optInt returns the default for a non-numeric value.
        return module.optInt("borderRadius", DEFAULT_BORDER_RADIUS_DP);
    }

    public static boolean isGradientEnabled(JSONObject module) {
        // Called with the gradient object itself, reading its "enabled" flag; it is false for
        // null.
        return module != null && module.optBoolean("enabled", false);
    }

    public static JSONObject resolveGradientConfig(JSONObject module) {
        if (module == null) return null;
        JSONObject card = module.optJSONObject("card");
        if (card == null) return null;
        JSONObject gradient = card.optJSONObject("gradient");
        // Null unless card.gradient exists and has enabled true, so a disabled gradient behaves
        // like none.
        return isGradientEnabled(gradient) ? gradient : null;
    }

    public static GradientDrawable.Orientation resolveGradientOrientation(JSONObject gradient) {
        // For example, 2 gives LEFT_RIGHT, 3 gives TL_BR, and 1, 5 or a missing key give
        // TOP_BOTTOM.
        int direction = gradient != null ? gradient.optInt("direction", GRADIENT_TOP_TO_BOTTOM) : GRADIENT_TOP_TO_BOTTOM;
        switch (direction) {
            case GRADIENT_LEFT_TO_RIGHT:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case GRADIENT_TOP_LEFT_TO_BOTTOM_RIGHT:
                return GradientDrawable.Orientation.TL_BR;
            case GRADIENT_TOP_TO_BOTTOM:
            default:
                return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    public static List<String> resolveGradientColorHexes(JSONObject gradient) {
        List<String> colors = new ArrayList<>();
        if (gradient == null) return colors;
        JSONArray raw = gradient.optJSONArray("colors");
        if (raw == null) return colors;
        // Invalid entries are skipped without counting. For example,
        // ["#fff","bad","#000","#111","#222"] gives ["#fff","#000","#111"]. This hex list has no
        // two-color minimum, unlike the int form.
        for (int i = 0; i < raw.length() && colors.size() < MAX_GRADIENT_COLORS; i++) {
            String hex = raw.optString(i, "").trim();
            if (looksLikeColorHex(hex)) colors.add(hex);
        }
        return colors;
    }

    /**
     * Fill color nested under {@code card.background}.
     */
    public static String resolveFillColorHex(JSONObject card) {
        if (card == null) return "";
        JSONObject background = card.optJSONObject("background");
        if (background == null) return "";
        String color = background.optString("color", "");
        // Trimmed but not checked against the hex pattern; callers parse or validate it
        // themselves.
        return color == null ? "" : color.trim();
    }

    public static double resolveFillTransparency(JSONObject card) {
        if (card == null) return 1.0;
        JSONObject background = card.optJSONObject("background");
        if (background == null || !background.has("transparency")) return 1.0;
        double transparency = background.optDouble("transparency", 1.0);
        // A missing, NaN or out-of-range transparency becomes 1.0, which resolveFillColorInt
        // treats as leaving a fallback color unchanged.
        if (Double.isNaN(transparency) || transparency < 0.0 || transparency > 1.0) return 1.0;
        return transparency;
    }

    public static int resolveFillColorInt(JSONObject card, String fallbackHex) {
        return resolveFillColorInt(card, fallbackHex, 1.0);
    }

    public static int resolveFillColorInt(JSONObject card, String fallbackHex, double fallbackTransparency) {
        // An explicit card.background.color wins and uses the card's own transparency. Otherwise
        // the fallback hex with the given transparency is used, and white if neither parses.
        Integer explicit = tryParseColor(resolveFillColorHex(card));
        if (explicit != null) {
            return Styles.getColorWithAlpha(explicit, resolveFillTransparency(card));
        }
        Integer fallback = tryParseColor(fallbackHex);
        if (fallback != null) {
            // An invalid fallback transparency is reset to 1.0 rather than rejected.
            if (Double.isNaN(fallbackTransparency) || fallbackTransparency < 0.0 || fallbackTransparency > 1.0) {
                fallbackTransparency = 1.0;
            }
            // At 1.0 the parsed color is returned as-is, keeping its own alpha.
            return fallbackTransparency >= 1.0
                    ? fallback
                    : Styles.getColorWithAlpha(fallback, fallbackTransparency);
        }
        return Color.WHITE;
    }

    /**
     * Returns the first valid hex among {@code card.textColor}, the module's own {@code textColor} and
     * {@code textColor}.
     */
    public static String resolveTextColorHex(JSONObject contentContainer, String textColor, String fallbackHex) {
        // Candidates are trimmed and matched against the hex pattern; "" comes back when none
        // match.
        for (String candidate : textColorCandidates(contentContainer, textColor, fallbackHex)) {
            if (looksLikeColorHex(candidate)) return candidate.trim();
        }
        return "";
    }

    public static int resolveTextColorInt(JSONObject contentContainer, String textColor, String fallbackHex) {
        // Uses Color.parseColor instead of the hex pattern, so this can accept strings the hex
        // variant rejects; white is returned when none parse.
        for (String candidate : textColorCandidates(contentContainer, textColor, fallbackHex)) {
            Integer parsed = tryParseColor(candidate);
            if (parsed != null) return parsed;
        }
        return Color.WHITE;
    }

    /**
     * Title color for the title bar: explicit {@code titleBar.titleColor}, then card text color, then
     * {@code titleBarTitleColor}.
     */
    public static String resolveTitleColorHex(JSONObject module, String titleBarTitleColor, String getStartedPageCardTextColor) {
        JSONObject titleBar = module != null ? module.optJSONObject("titleBar") : null;
        String explicit = titleBar != null ? titleBar.optString("titleColor", "") : "";
        if (looksLikeColorHex(explicit)) return explicit.trim();
        // resolveTextHex reads module.card.textColor here.
        String cardText = resolveTextHex(module);
        if (looksLikeColorHex(cardText)) return cardText.trim();
        if (looksLikeColorHex(titleBarTitleColor)) return titleBarTitleColor.trim();
        return "";
    }

    public static String resolveTextHex(JSONObject card) {
        if (card == null) return "";
        // Reads textColor from the "card" child of the object passed in, untrimmed and
        // unvalidated; "" if either level is missing.
        JSONObject cardObj = card.optJSONObject("card");
        if (cardObj == null) return "";
        return cardObj.optString("textColor", "");
    }

    private static String[] textColorCandidates(JSONObject contentContainer, String textColor, String fallbackHex) {
        String cardText = resolveTextHex(contentContainer);
        String containerText = contentContainer != null
                ? contentContainer.optString("textColor", "")
                : "";
        // Order matters: the nested card color beats the container's own color, which beats the
        // caller's value.
        return new String[] { cardText, containerText,   textColor };
    }

    private static boolean looksLikeColorHex(String value) {
        if (isEmpty(value)) return false;
        String v = value.trim();
        // # followed by 3, 6 or 8 hex digits. For example, "#16283C" passes, while "16283C" and
        // "#1234" fail.
        return v.matches("#([0-9A-Fa-f]{3}|[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})");
    }

    private static Integer tryParseColor(String hex) {
        if (isEmpty(hex)) return null;
        try {
            // Any parse failure is turned into null, so callers can move on to the next candidate.
            return Color.parseColor(hex.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static int parseColorOrFallback(String hex, String fallback) {
        Integer parsed = tryParseColor(hex);
        if (parsed != null) return parsed;
        parsed = tryParseColor(fallback);
        // Two parse attempts, then white, so the result is always a usable color.
        return parsed != null ? parsed : Color.WHITE;
    }

    public static int[] resolveGradientColorInts(JSONObject gradient) {
        return resolveGradientColorInts(gradient, 1.0);
    }

    public static int[] resolveGradientColorInts(JSONObject gradient, JSONObject card) {
        return resolveGradientColorInts(gradient, resolveFillTransparency(card));
    }

    public static int[] resolveGradientColorInts(JSONObject gradient, double fillTransparency) {
        if (gradient == null) return null;
        JSONArray raw = gradient.optJSONArray("colors");
        if (raw == null || raw.length() == 0) return null;
        // An out-of-range or NaN transparency is reset to 1.0 before being applied to each stop.
        if (Double.isNaN(fillTransparency) || fillTransparency < 0.0 || fillTransparency > 1.0) {
            fillTransparency = 1.0;
        }
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < raw.length() && colors.size() < MAX_GRADIENT_COLORS; i++) {
            Integer parsed = tryParseColor(raw.optString(i, ""));
            if (parsed != null) colors.add(Styles.getColorWithAlpha(parsed, fillTransparency));
        }
        // Fewer than two valid stops returns null, for example ["#FF0000","x"], so applyInternal
        // uses a solid fill instead.
        if (colors.size() < 2) return null;
        int[] out = new int[colors.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = colors.get(i);
        }
        return out;
    }

    /**
     * Places the card-fill container below the title row using the title bar's height when it is shown.
     */
    public static void layoutCardFill(View cardFill, View titleBar, boolean showTitle) {
        if (cardFill == null) return;
        ViewGroup.LayoutParams lp = cardFill.getLayoutParams();
        // The top margin needs margin-capable params; otherwise nothing changes.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        int titleHeight = 0;
        if (titleBar != null && titleBar.getVisibility() == View.VISIBLE) {
            // getHeight is 0 before the first layout, so the measured height is tried next.
            titleHeight = titleBar.getHeight();
            if (titleHeight <= 0) {
                titleHeight = titleBar.getMeasuredHeight();
            }
        }
        mlp.topMargin = resolveCardFillTopMarginPx(titleHeight, showTitle);
        cardFill.setLayoutParams(mlp);
    }

    public static int resolveCardFillTopMarginPx(int titleHeightPx, boolean showTitle) {
        // For example, a shown title 120 px tall gives 120; a hidden title or zero height gives 0,
        // so the fill starts at the top.
        return showTitle && titleHeightPx > 0 ? titleHeightPx : 0;
    }

    /**
     * Renders the shadow once into an ARGB bitmap the size of its bounds and redraws that bitmap
     * until the bounds change. setAlpha and setColorFilter have no effect on it.
     */
    public static final class SoftShadowDrawable extends Drawable {
        /**
         * CLEAR zeroes every destination pixel the shape covers, alpha included.
         */
        private static final Xfermode CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float cornerRadiusPx;
        private final float blurPx;
        private final float dxPx;
        private final float dyPx;
        private final float insetLeft;
        private final float insetTop;
        private final float insetRight;
        private final float insetBottom;
        private final int shadowColor;
        /**
         * Cached rendering and the size it was built for; a size mismatch forces a rebuild.
         */
        private Bitmap shadowBitmap;
        private int bitmapW;
        private int bitmapH;

        public SoftShadowDrawable(
                float cornerRadiusPx,
                float blurPx,
                float dxPx,
                float dyPx,
                float insetLeft,
                float insetTop,
                float insetRight,
                float insetBottom,
                int shadowColor) {
            this.cornerRadiusPx = cornerRadiusPx;
            this.blurPx = blurPx;
            this.dxPx = dxPx;
            this.dyPx = dyPx;
            this.insetLeft = insetLeft;
            this.insetTop = insetTop;
            this.insetRight = insetRight;
            this.insetBottom = insetBottom;
            this.shadowColor = shadowColor;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int w = bounds.width();
            int h = bounds.height();
            // Empty bounds draw nothing and build no bitmap.
            if (w <= 0 || h <= 0) return;

            Bitmap bitmap = ensureBitmap(w, h);
            if (bitmap == null) return;
            canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        }

        private Bitmap ensureBitmap(int w, int h) {
            // The cache is reused only for an exact width and height match.
            if (shadowBitmap != null && bitmapW == w && bitmapH == h) {
                return shadowBitmap;
            }

            recycleBitmap();

            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                return null;
            }

            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas shadowCanvas = new Canvas(bitmap);
            // The card rect is the bounds minus the insets, the area inside the container's
            // padding. For example, 300x200 bounds with insets 30/30/30/36 give 30,30 to 270,164.
            float left = insetLeft;
            float top = insetTop;
            float right = w - insetRight;
            float bottom = h - insetBottom;
            // If the insets leave no room, a blank bitmap is cached so it is not rebuilt until the
            // size changes.
            if (right <= left || bottom <= top) {
                shadowBitmap = bitmap;
                bitmapW = w;
                bitmapH = h;
                return bitmap;
            }

            // The paint is shared across rebuilds, so the mode left from the previous clear must
            // be reset first.
            paint.setXfermode(null);
            paint.setColor(shadowColor);
            // The blur radius is half the configured blur, at least 1; for example, 30 px gives
            // 15.
            paint.setMaskFilter(new BlurMaskFilter(Math.max(1f, blurPx * 0.5f), BlurMaskFilter.Blur.NORMAL));
            // The shadow shape is the card rect shifted by the offset, so its blurred edge shows
            // mostly on the offset side.
            shadowCanvas.drawRoundRect(
                    left + dxPx,
                    top + dyPx,
                    right + dxPx,
                    bottom + dyPx,
                    cornerRadiusPx,
                    cornerRadiusPx,
                    paint);

            // Punch out the card area so only the shadow outside the card remains.
            paint.setMaskFilter(null);
            paint.setXfermode(CLEAR);
            shadowCanvas.drawRoundRect(left, top, right, bottom, cornerRadiusPx, cornerRadiusPx, paint);
            paint.setXfermode(null);

            shadowBitmap = bitmap;
            bitmapW = w;
            bitmapH = h;
            return bitmap;
        }

        private void recycleBitmap() {
            if (shadowBitmap != null) {
                // After recycle, the old bitmap must not be drawn, which is why the field is
                // cleared right away.
                shadowBitmap.recycle();
                shadowBitmap = null;
                bitmapW = 0;
                bitmapH = 0;
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent because the bitmap is transparent everywhere except the blurred ring.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Dropping the cache here makes the next draw rebuild it for the new size.
            recycleBitmap();
        }
    }

    private static boolean isEmpty(String s) {
        // Whitespace-only strings are not empty here; looksLikeColorHex trims them later and they
        // fail the pattern.
        return s == null || s.isEmpty();
    }
}
