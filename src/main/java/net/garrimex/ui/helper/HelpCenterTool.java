/*
 * Supplies the default Help Center colours from the theme holder: the page background, a
 * transparent background for FAQ list and content views, and a foreground colour carrying the
 * theme's own alpha.
 */
package net.garrimex.ui.helper;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.garrimex.common.ActivityHolder;
import net.garrimex.utils.Styles;

/**
 * Help Center 默认 UI 与 {@link ActivityHolder.ThemeColors} 的收口。
 */
public final class HelpCenterTool {

    private HelpCenterTool() {
    }

    /**
     * 默认页面背景色。
     */
    public static int pageBackgroundColorInt() {
        return Styles.getColor(ActivityHolder.ThemeColors.pageBackgroundColor);
    }

    /**
     * FAQ 列表 / 分类子列表等 {@link RecyclerView} 与外层容器的背景色（透明）。
     */
    public static int faqListPageBackgroundColorInt() {
        return Color.TRANSPARENT;
    }

    /**
     * 将根容器、标题区、RecyclerView 等视图设为默认 FAQ 列表页背景。
     */
    public static void applyFaqListPageBackground(View root, View header, RecyclerView list) {
        // List pages reuse the content-page routine, so both get the same transparent background.
        applyFaqContentPageBackground(root, header, list);
    }

    /**
     * 将内容容器与 Header 设为默认 FAQ 内容页背景。
     */
    public static void applyFaqContentPageBackground(View... views) {
        int color = faqListPageBackgroundColorInt();
        // The varargs array itself is null only when a caller passes a null array; null entries
        // inside it are skipped one by one.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * 前景背景色
     */
    public static int foregroundBackgroundColorInt() {
        // Uses the theme's configured foreground alpha rather than a fixed one.
        return Styles.getColorWithAlpha(ActivityHolder.ThemeColors.foregroundBackgroundColor, ActivityHolder.ThemeColors.foregroundBackgroundAlpha);
    }

}
