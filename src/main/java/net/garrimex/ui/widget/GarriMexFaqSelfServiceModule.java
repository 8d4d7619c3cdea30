/*
 * Renders the Help Center self-service section: an optional styled title bar above a card that
 * holds a four-column RecyclerView grid of entries. The constructor inflates the layout, records
 * the title row's inflated padding, and installs a SelfServiceFlowLayoutManager and a
 * SelfServiceGridAdapter once. bind hides the module when self-service is disabled or there are no
 * items. Otherwise it applies the title bar mode and colours, lays out the card fill, sets the
 * grid inset and item style from the config's "item" object, and feeds the items to the adapter.
 * It then queues a check that the grid is at least as tall as its content.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.data.localize.config.HelpCenterItemStyleDefaults;
import net.garrimex.data.localize.config.SelfServiceStyleDefaults;
import net.garrimex.ui.adapter.faq.home.SelfServiceGridAdapter;
import net.garrimex.ui.adapter.faq.home.SelfServiceModuleItem;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

public class GarriMexFaqSelfServiceModule extends FrameLayout {

    /**
     * Number of columns handed to the flow layout manager.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * Row unit height in dp, converted to px for the layout manager; for example, 76dp at density
     * 2 is 152px.
     */
    private static final int MIN_ROW_UNIT_HEIGHT_DP = 76;

    private final ViewGroup outer;
    private final ViewGroup card;
    private final View cardFill;
    private final View titleRow;
    private final ImageView ivTitleIcon;
    private final TextView tvSectionTitle;
    private final RecyclerView rvItems;
    /**
     * Title row padding as inflated, restored after each background change and when the bar is
     * hidden.
     */
    private final int titlePadL;
    private final int titlePadT;
    private final int titlePadR;
    private final int titlePadB;
    /**
     * An 8dp gap used for both the horizontal and the vertical spacing of the grid.
     */
    private final int gapPx;
    private final SelfServiceGridAdapter adapter;

    public GarriMexFaqSelfServiceModule(Context context) {
        this(context, null);
    }

    public GarriMexFaqSelfServiceModule(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexFaqSelfServiceModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
        setBackgroundColor(Color.TRANSPARENT);
        inflate(context, ResResolver.getLayoutId("garrimex_layout_faq_self_service_module"), this);

        outer = findViewById(ResResolver.getViewId("garrimex_self_service_outer"));
        card = findViewById(ResResolver.getViewId("garrimex_self_service_card"));
        cardFill = findViewById(ResResolver.getViewId("garrimex_self_service_card_fill"));
        titleRow = findViewById(ResResolver.getViewId("garrimex_self_service_title_row"));
        ivTitleIcon = findViewById(ResResolver.getViewId("garrimex_iv_self_service_title_icon"));
        tvSectionTitle = findViewById(ResResolver.getViewId("garrimex_tv_self_service_title"));
        rvItems = findViewById(ResResolver.getViewId("garrimex_rv_self_service"));

        titlePadL = titleRow != null ? titleRow.getPaddingLeft() : 0;
        titlePadT = titleRow != null ? titleRow.getPaddingTop() : 0;
        titlePadR = titleRow != null ? titleRow.getPaddingRight() : 0;
        titlePadB = titleRow != null ? titleRow.getPaddingBottom() : 0;

        if (outer != null) {
            outer.setClipChildren(false);
            outer.setClipToPadding(false);
        }

        gapPx = Styles.dpToPx(context, 8);

        int rowUnitPx = Styles.dpToPx(context, MIN_ROW_UNIT_HEIGHT_DP);
        // The layout manager and adapter are created once here; bind only restyles and refills
        // them.
        rvItems.setLayoutManager(new SelfServiceFlowLayoutManager(SPAN_COUNT, gapPx, gapPx, rowUnitPx));
        // The grid does not take part in nested scrolling with an outer scrolling parent, and
        // setHasFixedSize(false) lets item changes alter its size.
        rvItems.setNestedScrollingEnabled(false);
        rvItems.setHasFixedSize(false);
        adapter = new SelfServiceGridAdapter(context);
        rvItems.setAdapter(adapter);
    }

    public boolean bind(String sectionTitle,
                        JSONObject bgConfigJson,
                        List<SelfServiceModuleItem> items,
                        SelfServiceGridAdapter.OnSelfServiceItemClickListener onItemClickListener) {
        // Returns false and hides the module when the global selfServiceEnabled flag is off or
        // items is null or empty; adapter contents and style are left untouched in that case.
        if (!ThemeColors.ConfigFlags.selfServiceEnabled || items == null || items.isEmpty()) {
            setVisibility(GONE);
            return false;
        }

        setVisibility(VISIBLE);

        // The fill mode is set back to SEQUENTIAL on every bind, before the new items arrive.
        RecyclerView.LayoutManager layoutManager = rvItems.getLayoutManager();
        if (layoutManager instanceof SelfServiceFlowLayoutManager) {
            ((SelfServiceFlowLayoutManager) layoutManager).setFillMode(SelfServiceGridPlanner.FillMode.SEQUENTIAL);
        }

        // Title bar mode: 0 = hidden, 1 = default, 2 = transparent
        JSONObject config = bgConfigJson != null ? bgConfigJson : new JSONObject();
        // A null config is replaced by an empty JSONObject, so the titleBar and item lookups need
        // no null checks and all their defaults apply.
        JSONObject titleBar = config.optJSONObject("titleBar");
        int tbMode = titleBar != null ? titleBar.optInt("mode", 1) : 1;

        if (tbMode == 0) {
            titleRow.setVisibility(GONE);
            titleRow.setBackground(null);
            // Padding is restored even while the bar is hidden, so the next visible bind starts
            // from the inflated insets.
            restoreTitleRowPadding();
        } else {
            titleRow.setVisibility(VISIBLE);
            if (tbMode == 2) {
                titleRow.setBackgroundColor(Color.TRANSPARENT);
            } else {
                applyTitleBarBackground(config);
            }

            String titleColorHex = SelfServiceStyleDefaults.resolveSectionTitleColorHex(
                    config, ThemeColors.Palette.textColor);
            int titleColor = Styles.getColorWithAlpha(TextUtils.isEmpty(titleColorHex) ? ThemeColors.Palette.textColor : titleColorHex, 1f);
            tvSectionTitle.setTypeface(Typeface.DEFAULT);
            Styles.reRenderTextView(tvSectionTitle, sectionTitle, titleColor, true, 14);
            // Bold is the default here: it applies with no titleBar object or when titleBold is
            // missing or true. Only titleBold=false keeps the default typeface set just above.
            if (titleBar == null || titleBar.optBoolean("titleBold", true)) {
                Styles.applyBoldTypeface(tvSectionTitle);
            }
            Styles.loadIconOrHide(ivTitleIcon, titleBar != null ? net.garrimex.core.net.json.JsonHelper.optString(titleBar, "icon") : "");
        }

        // Separated only in mode 1 with the row shown; in that case layoutCardFill is posted to
        // the title row and runs after bind returns, otherwise it runs immediately.
        final boolean separated = tbMode == 1 && titleRow.getVisibility() == VISIBLE;
        Runnable layout = new Runnable() {
            @Override
            public void run() {
                HelpCenterCardShell.layoutCardFill(cardFill, titleRow, separated);
            }
        };
        if (separated) {
            titleRow.post(layout);
        } else {
            layout.run();
        }

        // The "item" sub-object, which may be null, supplies both the grid inset and the adapter's
        // item style.
        JSONObject item = config.optJSONObject("item");
        applyContentInsetFromItem(item);

        String itemTextColorHex = SelfServiceStyleDefaults.resolveEntryTextColorHex(config, ThemeColors.Palette.textColor);
        // An empty resolved entry colour falls back to the palette text colour before it is made
        // opaque.
        itemTextColorHex = TextUtils.isEmpty(itemTextColorHex)? ThemeColors.Palette.textColor: itemTextColorHex;
        int textColor = Styles.getColorWithAlpha(itemTextColorHex, 1f);
        adapter.setItemStyle(item, textColor);
        adapter.setOnSelfServiceItemClickListener(onItemClickListener);
        adapter.update(items);
        // The height goes back to WRAP_CONTENT first, so a height pinned by an earlier fallback
        // does not carry over, and the fallback check is then queued again.
        resetInnerRecyclerHeight();
        applySafeHeightFallback();
        return true;
    }

    /**
     * Reads the item spacing in dp through HelpCenterItemStyleDefaults; bind passes it the "item"
     * sub-object, not the whole config.
     */
    public static int resolveContentInsetDp(JSONObject bgConfigJson) {
        return HelpCenterItemStyleDefaults.resolveItemSpaceDp(bgConfigJson);
    }

    private void applyContentInsetFromItem(JSONObject item) {
        if (rvItems == null) {
            return;
        }
        // The same inset goes on all four sides; for example, 12dp at density 3 gives 36px of
        // padding.
        int insetPx = Styles.dpToPx(getContext(), resolveContentInsetDp(item));
        rvItems.setPadding(insetPx, insetPx, insetPx, insetPx);
        // Turning off clipToPadding lets item views draw into the inset area.
        rvItems.setClipToPadding(false);
    }

    /**
     * Layout params change only when the height is not already WRAP_CONTENT, which avoids a
     * needless relayout.
     */
    private void resetInnerRecyclerHeight() {
        android.view.ViewGroup.LayoutParams lp = rvItems.getLayoutParams();
        if (lp != null && lp.height != LayoutParams.WRAP_CONTENT) {
            lp.height = LayoutParams.WRAP_CONTENT;
            rvItems.setLayoutParams(lp);
        }
    }

    /**
     * Posted, so it runs after bind returns. It pins the RecyclerView height to the layout
     * manager's content height only when the view is shorter. For example, a content height of
     * 320px with a measured height of 240px gives a fixed height of 320px, while a measured height
     * of 320px or more leaves it alone.
     */
    private void applySafeHeightFallback() {
        rvItems.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = rvItems.getLayoutManager();
                if (!(layoutManager instanceof SelfServiceFlowLayoutManager)) {
                    return;
                }
                // A zero or negative content height leaves the params unchanged.
                int contentHeight = ((SelfServiceFlowLayoutManager) layoutManager).getContentHeight();
                if (contentHeight <= 0) {
                    return;
                }
                android.view.ViewGroup.LayoutParams lp = rvItems.getLayoutParams();
                if (lp == null) {
                    return;
                }
                // Takes the larger of the measured and the laid-out height, so if either is big
                // enough the fix is skipped.
                int currentHeight = Math.max(rvItems.getMeasuredHeight(), rvItems.getHeight());
                if (currentHeight >= contentHeight) {
                    return;
                }
                // Skips a setLayoutParams call when the height is already pinned to this value.
                if (lp.height == contentHeight) {
                    return;
                }
                lp.height = contentHeight;
                rvItems.setLayoutParams(lp);
            }
        });
    }

    public View getCard() {
        return card;
    }

    public View getCardFill() {
            return cardFill;
    }

    public ViewGroup getOuter() {
        return outer;
    }

    /**
     * A gradient needs an enabled gradient object and at least two resolved colours; otherwise the
     * bar gets a solid colour from HelpCenterTitleBar, defaulting to the palette background.
     */
    private void applyTitleBarBackground(JSONObject bgConfigJson) {
        if (titleRow == null) {
            return;
        }
        JSONObject titleBar = bgConfigJson != null ? bgConfigJson.optJSONObject("titleBar") : null;
        JSONObject gradient = titleBar != null ? titleBar.optJSONObject("gradient") : null;
        if (HelpCenterCardShell.isGradientEnabled(gradient)) {
            int[] colors = HelpCenterCardShell.resolveGradientColorInts(gradient, titleBar);
            if (colors != null && colors.length >= 2) {
                GradientDrawable drawable = new GradientDrawable(
                        HelpCenterCardShell.resolveGradientOrientation(gradient),
                        colors
                );
                titleRow.setBackground(drawable);
                // Padding is reapplied after each background change, so the row keeps its inflated
                // insets whatever drawable is set.
                restoreTitleRowPadding();
                return;
            }
        }

        int bgColor = HelpCenterTitleBar.resolveTitleBarBackgroundColorInt(
                bgConfigJson, ThemeColors.Palette.backgroundColor);
        titleRow.setBackgroundColor(bgColor);
        restoreTitleRowPadding();
    }

    /**
     * Reapplies the four padding values captured in the constructor.
     */
    private void restoreTitleRowPadding() {
        if (titleRow == null) {
            return;
        }
        titleRow.setPadding(titlePadL, titlePadT, titlePadR, titlePadB);
    }
}
