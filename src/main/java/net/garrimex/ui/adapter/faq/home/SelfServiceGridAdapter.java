/*
 * Renders self-service entries as tiles in a RecyclerView and reports each tile's width and height
 * units to the flow layout manager. Callers set the shared style JSON and text color with
 * setItemStyle, register a click listener, and then call update with the items. Each bind reads
 * the shared style again, so the style should be in place before update triggers the rebind. A
 * bind resolves spacing, corner radius and title line count, falling back to defaults. It then
 * applies the shadow and paints a color or gradient base, optionally loading an image over it,
 * guarded by a URL tag on the face view. Last it binds the icon, arranges icon and title, and
 * wires a click that passes the item to the listener.
 */
package net.garrimex.ui.adapter.faq.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ThemeColors;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import net.garrimex.ui.widget.HelpCenterCardShell;
import net.garrimex.ui.widget.SelfServiceFlowLayoutManager;
import net.garrimex.utils.DomainSupportHelper;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

/*
 * 自助功能的格子 Adapter
 */
public class SelfServiceGridAdapter extends RecyclerView.Adapter<SelfServiceGridAdapter.SelfServiceViewHolder>
        implements SelfServiceFlowLayoutManager.SpanSizeProvider {

    /**
     * Defaults for when sharedItemStyle is null or holds an out-of-range value. Spacing, radius
     * and inner spacing are in dp and are converted with Styles.dpToPx on every bind.
     */
    private static final int DEFAULT_ITEM_SPACE_DP = 12;
    private static final int DEFAULT_BORDER_RADIUS_DP = 12;
    private static final int DEFAULT_TITLE_LINE_COUNT = 2;
    private static final float INNER_SPACING_DP = 4;
    /**
     * Values of the "imageTitleLayout" style key. Any value other than 2 is laid out vertically.
     */
    private static final int LAYOUT_VERTICAL = 1;
    private static final int LAYOUT_HORIZONTAL = 2;

    private final Context context;
    private final List<SelfServiceModuleItem> items = new ArrayList<>();
    /**
     * Shared by every tile. The keys read are "space", "borderRadius", "titleLineCount",
     * "imageTitleLayout" and "shadow". When it is null, every default applies.
     */
    private JSONObject sharedItemStyle;
    /**
     * Used for both the titles and the tint of garrimex_svg_ icons.
     */
    private int entryTextColor;
    private OnSelfServiceItemClickListener clickListener;

    public interface OnSelfServiceItemClickListener {
        void onSelfServiceItemClick(SelfServiceModuleItem item);
    }

    public SelfServiceGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the adapter, so rows that are already bound keep their old look until the
     * next update or rebind.
     */
    public void setItemStyle(JSONObject itemStyle, int entryTextColor) {
        this.sharedItemStyle = itemStyle;
        this.entryTextColor = entryTextColor;
    }

    public void setOnSelfServiceItemClickListener(OnSelfServiceItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Copies into the adapter's own list, so later changes to newItems stay hidden until update is
     * called again. A null argument empties the grid, and every row rebinds.
     */
    public void update(List<SelfServiceModuleItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions outside the list report 1 unit instead of throwing.
     */
    @Override
    public int getItemWidthUnits(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position).widthUnits;
        }
        return 1;
    }

    /**
     * Uses the same bounds rule as getItemWidthUnits.
     */
    @Override
    public int getItemHeightUnits(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position).heightUnits;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The layout id is resolved by name at runtime, and the holder finds its child views by name
     * the same way.
     */
    @Override
    public SelfServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(ResResolver.getLayoutId("garrimex_ada_faq_self_service_item"), parent, false);
        return new SelfServiceViewHolder(itemView);
    }

    /**
     * Holders are recycled and their views keep whatever the previous item set. Each bind
     * therefore reapplies padding, shadow, background, icon, layout, title and click handler.
     */
    @Override
    public void onBindViewHolder(SelfServiceViewHolder holder, int position) {
        SelfServiceModuleItem item = items.get(position);
        int spaceDp = resolveItemSpaceDp();
        int spacePx = Styles.dpToPx(context, spaceDp);
        int borderRadiusPx = Styles.dpToPx(context, resolveItemBorderRadiusDp());
        int titleLineCount = resolveTitleLineCount();

        // The spacing becomes equal padding on all four sides. For example, space 8 gives 8dp on
        // each side, while 0 or a negative value falls back to 12dp.
        holder.contentLayout.setPadding(spacePx, spacePx, spacePx, spacePx);
        // The shadow takes the radius in dp, while the background takes the pixel value computed
        // above.
        applyItemShadow(holder.itemContainer, resolveItemBorderRadiusDp());

        // 背景：先铺颜色底，图片加载成功后在回调中替换
        bindItemBackground(holder, item, borderRadiusPx);

        // 图标：按 SVG key / 其他图标 / 空值三类渲染
        boolean hasIcon = bindSelfServiceIcon(holder.iconView, item.icon);

        // A null or empty title counts as no title, which forces the centered vertical
        // arrangement.
        boolean hasTitle = !TextUtils.isEmpty(item.title);
        applyContentLayout(holder, hasIcon, hasTitle);

        // Line count and ellipsis are set on every bind, even when the title is then hidden.
        holder.textView.setMaxLines(titleLineCount);
        holder.textView.setEllipsize(TextUtils.TruncateAt.END);
        if (hasTitle) {
            holder.textView.setVisibility(View.VISIBLE);
            Styles.reRenderTextView(holder.textView, item.title, entryTextColor, true, 14);
        } else {
            holder.textView.setVisibility(View.GONE);
        }

        // The listener field is read at click time, not at bind time, so a listener set after
        // binding still gets clicks.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSelfServiceItemClick(item);
                }
            }
        });
    }

    /**
     * 设置模块项阴影。
     */
    private void applyItemShadow(ViewGroup container, int borderRadiusDp) {
        // Builds a config that holds only the style's "shadow" object and the radius in dp. If
        // building it throws, the shell is called with null instead.
        try {
            JSONObject shadowConfig = new JSONObject();
            if (sharedItemStyle != null) {
                shadowConfig.put("shadow", sharedItemStyle.optJSONObject("shadow"));
            }
            shadowConfig.put("borderRadius", borderRadiusDp);
            HelpCenterCardShell.applyShadow(container, shadowConfig);
        } catch (Exception e) {
            HelpCenterCardShell.applyShadow(container, null);
        }
    }

    /**
     * 根据是否含图标与标题文本，重组「上下 / 左右」图文排版，并统一居中。
     */
    private void applyContentLayout(SelfServiceViewHolder holder,
                                    boolean hasIcon,
                                    boolean hasTitle) {
        LinearLayout contentLayout = holder.contentLayout;
        TextView textView = holder.textView;
        ImageView iconView = holder.iconView;
        int innerSpacingPx = Styles.dpToPx(context, INNER_SPACING_DP);

        // Margins are zeroed first because a recycled view may come from a tile with the other
        // orientation and still hold a start or top margin.
        ViewGroup.MarginLayoutParams iconParams = getMarginLayoutParams(iconView);
        ViewGroup.MarginLayoutParams textParams = getMarginLayoutParams(textView);
        if (iconParams != null) {
            iconParams.setMargins(0, 0, 0, 0);
            iconView.setLayoutParams(iconParams);
        }
        if (textParams != null) {
            textParams.setMargins(0, 0, 0, 0);
            textView.setLayoutParams(textParams);
        }

        // Icon and title together with imageTitleLayout 2 put the text right of the icon, with a
        // 4dp start margin. Otherwise the text sits below with a 4dp top margin. With only one of
        // the two, everything is centered with no gap.
        if (hasIcon && hasTitle) {
            int layoutType = sharedItemStyle != null
                    ? sharedItemStyle.optInt("imageTitleLayout", LAYOUT_VERTICAL)
                    : LAYOUT_VERTICAL;
            if (layoutType == LAYOUT_HORIZONTAL) {
                contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                contentLayout.setGravity(Gravity.CENTER_VERTICAL);
                if (textParams != null) {
                    textParams.setMarginStart(innerSpacingPx);
                    textView.setLayoutParams(textParams);
                }
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                contentLayout.setGravity(Gravity.CENTER);
                if (textParams != null) {
                    textParams.topMargin = innerSpacingPx;
                    textView.setLayoutParams(textParams);
                }
                textView.setGravity(Gravity.CENTER);
            }
        } else {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.CENTER);
            textView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Returns null when the view is missing or its params carry no margins, and callers then skip
     * the margin change.
     */
    private ViewGroup.MarginLayoutParams getMarginLayoutParams(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) params;
        }
        return null;
    }

    /**
     * 绑定自助模块图标：
     * SVG key 走 Styles 重新着色渲染、其他图标走 Styles.loadIcon、空值隐藏并清图。返回是否有可见图标。
     */
    private boolean bindSelfServiceIcon(ImageView iconView, String rawIcon) {
        // The result feeds applyContentLayout, where true means a visible icon.
        if (iconView == null) {
            return false;
        }
        if (TextUtils.isEmpty(rawIcon)) {
            iconView.setVisibility(View.GONE);
            // Clearing the drawable stops a recycled view from showing the previous tile's icon.
            iconView.setImageDrawable(null);
            return false;
        }

        iconView.setVisibility(View.VISIBLE);
        if (rawIcon.startsWith("garrimex_svg_")) {
            // SVG 使用入口文字色着色
            Styles.reRenderImageView(iconView, rawIcon, entryTextColor, false);
            return true;
        }

        // Other icon values go through Styles.loadIcon with garrimex_svg_ic_placeholder.
        // Afterwards any color filter is cleared, so these icons are shown untinted.
        Styles.loadIcon(iconView, rawIcon, true, "garrimex_svg_ic_placeholder",
                false, false, true);
        iconView.clearColorFilter();
        return true;
    }

    /**
     * 解析内嵌配置的 borderRadius，未配置或非法时回退默认值。
     */
    private int resolveItemBorderRadiusDp() {
        if (sharedItemStyle == null) {
            return DEFAULT_BORDER_RADIUS_DP;
        }
        int radius = sharedItemStyle.optInt("borderRadius", DEFAULT_BORDER_RADIUS_DP);
        // Zero is accepted here and gives square corners. Only negative values fall back to 12.
        return radius >= 0 ? radius : DEFAULT_BORDER_RADIUS_DP;
    }

    /**
     * Requires a positive count, so 0 or a negative value gives 2 lines.
     */
    private int resolveTitleLineCount() {
        if (sharedItemStyle == null) {
            return DEFAULT_TITLE_LINE_COUNT;
        }
        int lineCount = sharedItemStyle.optInt("titleLineCount", DEFAULT_TITLE_LINE_COUNT);
        return lineCount > 0 ? lineCount : DEFAULT_TITLE_LINE_COUNT;
    }

    /**
     * Requires a positive value, so 0 or a negative value gives 12dp.
     */
    private int resolveItemSpaceDp() {
        if (sharedItemStyle == null) {
            return DEFAULT_ITEM_SPACE_DP;
        }
        int space = sharedItemStyle.optInt("space", DEFAULT_ITEM_SPACE_DP);
        return space > 0 ? space : DEFAULT_ITEM_SPACE_DP;
    }

    /**
     * 绑定模块项背景：
     * <ol>
     *     <li>先以颜色或渐变铺底；</li>
     *     <li>bgOptions 为 2 且存在 bgImage 时异步加载，成功后以圆角图片替换背景；</li>
     *     <li>加载前把图片 URL 写入 itemFace 的 tag，回调时 tag 不一致则丢弃，
     *         避免 RecyclerView 复用导致的图片串错问题。</li>
     * </ol>
     */
    private void bindItemBackground(SelfServiceViewHolder holder, SelfServiceModuleItem item,
                                     int borderRadiusPx) {
        // The color layer is always painted first, so the tile has a background while the image
        // loads or when the load fails.
        applyColorPathBackground(holder, item, borderRadiusPx);

        if (!SelfServiceItemBackgroundResolver.shouldLoadImage(item)) {
            holder.itemFace.setTag(null);
            return;
        }

        // The tag holds the adjusted URL, which is the value both callbacks compare against.
        final String imageUrl = DomainSupportHelper.getAdjustedUrl(item.bgImage);
        holder.itemFace.setTag(imageUrl);

        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // If the holder was rebound in the meantime, its tag is null or another
                        // URL, and this bitmap is dropped.
                        Object holderTag = holder.itemFace.getTag();
                        if (holderTag instanceof String && TextUtils.equals(imageUrl, (String) holderTag)) {
                            holder.itemFace.setBackground(
                                    createRoundedBitmapBackground(resource, borderRadiusPx));
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the color base stays in place. The tag is cleared only if it
                        // still belongs to this request.
                        Object holderTag = holder.itemFace.getTag();
                        if (holderTag instanceof String && TextUtils.equals(imageUrl, (String) holderTag)) {
                            holder.itemFace.setTag(null);
                        }
                    }
                });
    }

    /**
     * 颜色/渐变背景（同步应用）：图片启用时由加载完成的图片替换，此处只铺底。
     */
    private void applyColorPathBackground(SelfServiceViewHolder holder, SelfServiceModuleItem item, int borderRadiusPx) {
        SelfServiceItemBackgroundResolver.ColorFill fill = SelfServiceItemBackgroundResolver.resolveColorFill(item);
        if (fill == SelfServiceItemBackgroundResolver.ColorFill.GRADIENT) {
            // bgAlpha is clamped to 0..1 when it is set, so 1.5 becomes 1. A negative value keeps
            // the theme default.
            double alpha = ThemeColors.Defaults.itemBgAlpha;
            if (item != null && item.bgAlpha >= 0f) {
                alpha = Math.max(0, Math.min(1, item.bgAlpha));
            }
            int[] colors = HelpCenterCardShell.resolveGradientColorInts(item.gradient, alpha);
            GradientDrawable drawable = new GradientDrawable(
                    HelpCenterCardShell.resolveGradientOrientation(item.gradient), colors);
            drawable.setCornerRadius(borderRadiusPx);
            holder.itemFace.setBackground(drawable);
            return;
        }
        // The SOLID case is a rounded drawable in the resolved color.
        int bgColor = resolveItemBgColor(item);
        holder.itemFace.setBackground(Styles.getDrawable(bgColor, borderRadiusPx));
    }

    /**
     * 解析模块项背景色（含 alpha）：未填时用主题默认底色，解析失败时依次回退主题默认色与 #F2F3F4。
     */
    private int resolveItemBgColor(SelfServiceModuleItem item) {
        String bgColor = (item != null && !TextUtils.isEmpty(item.bgColor))
                ? item.bgColor
                : ThemeColors.Defaults.itemBgColor;
        // Uses the same clamp as the gradient path, so 0.3 is kept while -1 takes the theme
        // default alpha.
        double bgAlpha = item != null && item.bgAlpha >= 0f
                ? Math.max(0, Math.min(1, item.bgAlpha))
                : (float) ThemeColors.Defaults.itemBgAlpha;
        try {
            return Styles.getColorWithAlpha(bgColor, bgAlpha);
        } catch (Exception ignore) {
            try {
                return Styles.getColorWithAlpha(ThemeColors.Defaults.itemBgColor, ThemeColors.Defaults.itemBgAlpha);
            } catch (Exception ignore2) {
                return Styles.getColorWithAlpha("#F2F3F4", 1);
            }
        }
    }

    /**
     * 基于 RoundedBitmapDrawable 生成带圆角的 Bitmap 背景。
     */
    private RoundedBitmapDrawable createRoundedBitmapBackground(Bitmap bitmap, int cornerRadiusPx) {
        // Returns early when the new drawable already has the requested radius, which skips
        // setCornerRadius and invalidateSelf.
        Resources resources = context.getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        float cornerRadius = cornerRadiusPx;
        if (drawable.getCornerRadius() == cornerRadius) {
            return drawable;
        }

        // 圆角大于 0.05 时使用位图着色器，否则清除着色器
        drawable.setCornerRadius(cornerRadius);
        drawable.invalidateSelf();
        return drawable;
    }

    /**
     * Looks up the child views once per holder by resource name, so each bind reuses them.
     */
    public static class SelfServiceViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup itemContainer;
        final ViewGroup itemFace;
        final LinearLayout contentLayout;
        final ImageView iconView;
        final TextView textView;

        public SelfServiceViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(ResResolver.getViewId("garrimex_ll_self_service_item"));
            itemFace = itemView.findViewById(ResResolver.getViewId("garrimex_fl_self_service_item_face"));
            contentLayout = itemView.findViewById(ResResolver.getViewId("garrimex_ll_self_service_content"));
            iconView = itemView.findViewById(ResResolver.getViewId("garrimex_iv_self_service_icon"));
            textView = itemView.findViewById(ResResolver.getViewId("garrimex_tv_self_service_title"));
        }
    }
}
