/*
 * Renders a display-only icon-and-title row inside a vertical container, driven by a JSON
 * layoutSetting whose "titleBar" child supplies the mode, icon, bold flag, fill colour and
 * optional gradient. bind is the entry point: it hides the whole view when the title is blank or
 * the mode resolves to none, otherwise it styles the title, loads or hides the icon, sets the row
 * gravity and picks a transparent, gradient or solid background. The static helpers only read the
 * JSON, so they work without a view. Colour strings fall back from the configured hex to a default
 * hex and finally to white.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

/**
 * Help Center dialog top bar.
 *
 * 三档 mode 由 resolveMode 仲裁：
 * <ul>
 *   <li>{@link #MODE_NONE}    不渲染</li>
 *   <li>{@link #MODE_SEPARATED} 独立卡片；图标 + 标题左对齐；独立底色（纯色或渐变）；无底部分隔线</li>
 *   <li>{@link #MODE_INTEGRATED} 融入；图标 + 标题居中；透明底色；无底部分隔线</li>
 * </ul>
 *
 * 布局外壳 {@code garrimex_layout_help_center_title_bar.xml}：
 * 根 {@link LinearLayout}（vertical）= 可选分隔线 + 内容行（horizontal）。
 * {@link #bind} / {@link #resolveTitleBarBackgroundColorInt} 按 mode + 主题 cfg 仲裁渲染。
 */
public class HelpCenterTitleBar extends LinearLayout {

    /** 不渲染 — Title Bar 整体隐藏 */
    public static final int MODE_NONE = 0;
    /** 独立卡片 — 独立底色（纯色或渐变） */
    public static final int MODE_SEPARATED = 1;
    /** 融入 — 透明底色 + 无底部分隔线 */
    public static final int MODE_INTEGRATED = 2;

    /**
     * Child views are found once in init by resource name and reused by every bind call. bind
     * dereferences contentRow, tvTitle and ivIcon directly; only divider is null-checked.
     */
    private ImageView ivIcon;
    private TextView tvTitle;
    private LinearLayout contentRow;
    private View divider;

    public HelpCenterTitleBar(Context context) {
        this(context, null);
    }

    public HelpCenterTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelpCenterTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root adds the layout's views as children of the bar, so the
        // findViewById calls below can resolve them.
        inflate(context, ResResolver.getLayoutId("garrimex_layout_help_center_title_bar"), this);
        setOrientation(VERTICAL);
        // The bar only displays content and does not consume clicks or take focus.
        setClickable(false);
        setFocusable(false);
        contentRow = findViewById(ResResolver.getViewId("garrimex_title_bar_content_row"));
        ivIcon = findViewById(ResResolver.getViewId("garrimex_iv_title_bar_icon"));
        tvTitle = findViewById(ResResolver.getViewId("garrimex_tv_title_bar_title"));
        divider = findViewById(ResResolver.getViewId("garrimex_title_bar_divider"));
    }

    // ========== Static pure helpers ==========

    /**
     * 是否整体隐藏（标题为空/未配置则不渲染）
     */
    public static boolean shouldHideEntireBar(@Nullable String title) {
        // A title made only of whitespace counts as empty, so "  " hides the bar. A non-blank
        // title is still shown exactly as passed, untrimmed.
        return title == null || title.trim().isEmpty();
    }

    /**
     * 三档 mode 解析（仅 layoutSetting.titleBar.mode），字段缺失或非法时回退调用方传入的 default
     *
     * @param layoutSetting layoutSetting 根，可为 null
     * @param defaultMode   mode 缺失/非法时回退值
     * @return {@link #MODE_NONE} / {@link #MODE_SEPARATED} / {@link #MODE_INTEGRATED}
     */
    public static int resolveMode(@Nullable JSONObject layoutSetting, int defaultMode) {
        JSONObject titleBar = (layoutSetting == null) ? null : layoutSetting.optJSONObject("titleBar");
        // The has check keeps a missing key apart from an explicit 0: a missing key gives
        // defaultMode, while "mode": 0 resolves to MODE_NONE.
        if (titleBar == null || !titleBar.has("mode")) {
            return defaultMode;
        }
        // optInt also accepts numeric strings such as "2". A non-numeric value gives defaultMode,
        // and an out-of-range number such as 5 is rejected on the next line, also giving
        // defaultMode.
        int m = titleBar.optInt("mode", defaultMode);
        return (m == MODE_NONE || m == MODE_SEPARATED || m == MODE_INTEGRATED) ? m : defaultMode;
    }

    /**
     * 是否居中布局（仅 MODE_INTEGRATED 居中；其它左对齐）
     */
    public static boolean isContentCentered(int mode) {
        return mode == MODE_INTEGRATED;
    }

    /**
     * 是否渲染底部分隔线（当前各档均不渲染）
     */
    public static boolean shouldShowDivider(int mode, boolean separatorEnabled) {
        return false;
    }

    /**
     * 解析 layoutSetting.titleBar.gradient 是否启用。
     *
     * @param layoutSetting layoutSetting 根，可为 null
     * @return titleBar.gradient 启用时返回 true，其余（titleBar 或 gradient 缺失、未启用）返回 false
     */
    public static boolean isTitleBarGradientEnabled(@Nullable JSONObject layoutSetting) {
        JSONObject titleBar = (layoutSetting == null) ? null : layoutSetting.optJSONObject("titleBar");
        JSONObject gradient = (titleBar == null) ? null : titleBar.optJSONObject("gradient");
        // Uses the same gradient check as applySeparatedBackground, so this predicate agrees with
        // what a separated bar actually draws.
        return HelpCenterCardShell.isGradientEnabled(gradient);
    }

    // ========== Instance render ==========

    /**
     * 重渲染 Title Bar
     *
     * @param layoutSetting layoutSetting 根，可为 null
     * @param title         标题；为空时整体 {@link View#setVisibility(int) GONE}
     * @param defaultMode   mode 缺失时回退值
     */
    public void bind(@Nullable JSONObject layoutSetting,
            @Nullable String title,
            int defaultMode) {
        // Title 为空整体隐藏
        if (shouldHideEntireBar(title)) {
            setVisibility(View.GONE);
            return;
        }

        // Mode is resolved only after the title check, so a blank title hides the bar even when
        // the mode is separated or integrated.
        int mode = resolveMode(layoutSetting, defaultMode);
        if (mode == MODE_NONE) {
            setVisibility(View.GONE);
            return;
        }
        // VISIBLE is set explicitly because an earlier bind may have set GONE on this same view.
        setVisibility(View.VISIBLE);

        JSONObject titleBar = (layoutSetting == null) ? null : layoutSetting.optJSONObject("titleBar");
        // A missing titleBar object yields bold, which matches the default used for a missing
        // titleBold key.
        boolean bold = isTitleBold(titleBar);

        // 标题文字颜色与字重
        int titleColor = safeGetColor(
                HelpCenterCardShell.resolveTitleColorHex(layoutSetting,
                        ThemeColors.Defaults.defaultTitleHex, ThemeColors.Defaults.defaultBackgroundHex),
                ThemeColors.Defaults.defaultTitleHex);

        // Resetting to the default typeface clears bold left over from a previous bind, so turning
        // titleBold off takes effect. Bold is reapplied only after the text has been rendered.
        tvTitle.setTypeface(Typeface.DEFAULT);
        Styles.reRenderTextView(tvTitle, title, titleColor, true, 14);
        if (bold) {
            Styles.applyBoldTypeface(tvTitle);
        }
        // A missing titleBar or icon key yields an empty URL, which is passed on as is.
        Styles.loadIconOrHide(ivIcon, resolveIconUrl(layoutSetting));

        // 对齐：独立卡=start / 融入=center
        contentRow.setGravity(isContentCentered(mode) ? Gravity.CENTER_HORIZONTAL : Gravity.START | Gravity.CENTER_VERTICAL);

        // 背景：融入=透明；独立卡=按 titleBar 渐变或纯色
        if (mode == MODE_INTEGRATED) {
            // Transparent lets whatever lies behind the bar show through in the integrated mode.
            setBackgroundColor(Color.TRANSPARENT);
        } else if (mode == MODE_SEPARATED) {
            applySeparatedBackground(layoutSetting, titleBar);
        }

        if (divider != null) {
            // The divider is hidden on every visible bind regardless of mode. The null check
            // tolerates a layout that has no divider view.
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * MODE_SEPARATED 档：titleBar.gradient 启用 → 渐变填充；否则 → {@link #resolveTitleBarBackgroundColorInt} 解析的纯色。
     */
    private void applySeparatedBackground(@Nullable JSONObject layoutSetting, @Nullable JSONObject titleBar) {
        // The gradient is read from titleBar only; a missing titleBar gives null here.
        JSONObject g = (titleBar == null) ? null : titleBar.optJSONObject("gradient");
        if (HelpCenterCardShell.isGradientEnabled(g)) {
            int[] ci = HelpCenterCardShell.resolveGradientColorInts(g, titleBar);
            // A gradient needs at least two colour stops to interpolate between. With fewer stops,
            // or null, control falls through to the solid colour below.
            if (ci != null && ci.length >= 2) {
                GradientDrawable.Orientation orientation = HelpCenterCardShell.resolveGradientOrientation(g);
                // setBackground replaces any solid colour or gradient set by a previous bind.
                setBackground(new GradientDrawable(orientation, ci));
                return;
            }
        }
        // gradient 未启用 / 渐变色不足两个 → 纯色背景
        setBackgroundColor(resolveTitleBarBackgroundColorInt(layoutSetting, ThemeColors.Defaults.defaultBackgroundHex));
    }

    // ========== Static pure helpers ==========

    /**
     * 安全解析颜色：HEX 解析失败回退 fallback，仍失败回退 {@link Color#WHITE}。
     */
    private static int safeGetColor(@Nullable String hex, @Nullable String fallback) {
        // Example: "#zz" fails the hex pattern, so the fallback hex is tried next. If that is also
        // not a 6- or 8-digit hex, the result is opaque white.
        Integer parsed = tryParseColor(hex);
        if (parsed != null) {
            return parsed;
        }
        Integer fallbackParsed = tryParseColor(fallback);
        if (fallbackParsed != null) {
            return fallbackParsed;
        }
        return Color.WHITE;
    }

    /**
     * 是否启用 Bold（titleBold 字段缺失默认 true）
     */
    public static boolean isTitleBold(@Nullable JSONObject titleBar) {
        // optBoolean also accepts the strings "true" and "false". A null titleBar short-circuits
        // to true before optBoolean is reached.
        return (titleBar == null) || titleBar.optBoolean("titleBold", true);
    }

    /**
     * 解析 titleBar.icon URL（空字符串表示无图标）
     */
    public static String resolveIconUrl(@Nullable JSONObject layoutSetting) {
        JSONObject titleBar = (layoutSetting == null) ? null : layoutSetting.optJSONObject("titleBar");
        if (titleBar == null) {
            return "";
        }
        // Trimming turns a whitespace-only icon value into "", which is treated as no icon.
        return JsonHelper.optString(titleBar, "icon").trim();
    }

    /**
     * Title Bar 容器背景 HEX 字符串优先级：
     * <ol>
     *   <li>titleBar 填充色（仅当为颜色 HEX 时）</li>
     *   <li>{@link HelpCenterCardShell#resolveBackgroundHex} 解析结果</li>
     *   <li>{@code ""}</li>
     * </ol>
     */
    public static String resolveTitleBarBackgroundHex(@Nullable JSONObject layoutSetting) {
        JSONObject titleBar = (layoutSetting == null) ? null : layoutSetting.optJSONObject("titleBar");
        String barColor = HelpCenterCardShell.resolveFillColorHex(titleBar);
        // A fill value that is not a plain hex, such as a colour name, is ignored and the
        // card-level background hex is used instead.
        if (looksLikeColorHex(barColor)) {
            return barColor;
        }
        String bg = HelpCenterCardShell.resolveBackgroundHex(layoutSetting);
        // A null result from the card lookup is normalised to "", so this method never returns
        // null.
        return (bg != null) ? bg : "";
    }

    /**
     * Title Bar 容器背景 int 颜色：
     * titleBar 填充色为颜色 HEX 时按 titleBar 解析，否则按 card 解析；缺色回退 {@code defaultTitleBarColor}。
     */
    public static int resolveTitleBarBackgroundColorInt(@Nullable JSONObject layoutSetting,
                                                         String defaultTitleBarColor) {
        // The same default fill alpha is passed to both branches, so titleBar and card fills get
        // identical alpha handling.
        double fillAlpha = ThemeColors.Defaults.defaultFillAlpha;
        JSONObject titleBar = (layoutSetting == null) ? null : layoutSetting.optJSONObject("titleBar");
        // Uses the same hex test as resolveTitleBarBackgroundHex to decide whether titleBar's own
        // fill wins.
        if (looksLikeColorHex(HelpCenterCardShell.resolveFillColorHex(titleBar))) {
            return HelpCenterCardShell.resolveFillColorInt(titleBar, defaultTitleBarColor, fillAlpha);
        }
        // Falls back to the layoutSetting.card fill. With no card object, null is passed on
        // together with defaultTitleBarColor.
        JSONObject card = (layoutSetting == null) ? null : layoutSetting.optJSONObject("card");
        return HelpCenterCardShell.resolveFillColorInt(card, defaultTitleBarColor, fillAlpha);
    }

    /**
     * 判断字符串是否为颜色 HEX：`#RRGGBB`/`#AARRGGBB`。
     */
    public static boolean looksLikeColorHex(@Nullable String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        // The check is on length only: "#1A2B3C" and "#801A2B3C" match, but the short form "#FFF"
        // and names such as "red" do not, even though Color.parseColor accepts names. Surrounding
        // spaces are tolerated because of the trim.
        return s.trim().matches("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})");
    }

    @Nullable
    private static Integer tryParseColor(@Nullable String hex) {
        if (TextUtils.isEmpty(hex)) {
            return null;
        }
        // Gating on the pattern means only numeric 6- or 8-digit hex strings ever reach
        // parseColor.
        if (!looksLikeColorHex(hex)) {
            return null;
        }
        try {
            // The trim is needed because the pattern check trims while parseColor does not. The
            // catch turns any parse rejection into null, so callers fall back instead of throwing.
            return Color.parseColor(hex.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
