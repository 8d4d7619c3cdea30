/*
 * Decides which background layers a self-service tile gets: whether an image is loaded over it,
 * and whether its base is a gradient or a solid color. Both checks accept a null item, which gives
 * no image and SOLID.
 */
package net.garrimex.ui.adapter.faq.home;

import net.garrimex.ui.widget.HelpCenterCardShell;

import org.json.JSONObject;

/** 自助模块项背景种类判定。 */
public final class SelfServiceItemBackgroundResolver {

    private SelfServiceItemBackgroundResolver() {
    }

    /**
     * 是否启用图片层：仅当 bgOptions 为 2 且 bgImage 非空时加载。
     */
    public static boolean shouldLoadImage(SelfServiceModuleItem item) {
        // bgOptions must be exactly 2, and an empty bgImage counts as no image.
        return item != null && item.bgOptions == 2 && !isEmpty(item.bgImage);
    }

    /**
     * 底层纯色/渐变：渐变已启用且可解析出至少两个颜色，则用 {@link ColorFill#GRADIENT}，否则 {@link ColorFill#SOLID}。
     */
    public static ColorFill resolveColorFill(SelfServiceModuleItem item) {
        JSONObject g = item != null ? item.gradient : null;
        if (HelpCenterCardShell.isGradientEnabled(g)) {
            int[] c = HelpCenterCardShell.resolveGradientColorInts(g);
            // A gradient that resolves to fewer than two colors, or to none, falls back to SOLID.
            if (c != null && c.length >= 2) {
                return ColorFill.GRADIENT;
            }
        }
        return ColorFill.SOLID;
    }

    public enum ColorFill {
        GRADIENT,
        SOLID
    }

    private static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
