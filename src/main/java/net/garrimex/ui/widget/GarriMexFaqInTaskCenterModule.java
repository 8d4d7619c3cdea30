/*
 * Renders one task-center FAQ card: the constructor inflates a layout looked up by name and caches
 * its child views, and bind fills them from an InTaskCenterData plus an optional JSON style
 * setting. bind first settles the title row's mode and colours, then lays out the card fill, and
 * then fills the count badge, title, unread dot, time, status tag and a "View >" link. The same
 * click listener goes to the whole module and to the link. bind can run again on the same
 * instance, because each optional view is set to either VISIBLE or GONE on every call.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.garrimex.common.UiDefaults;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.localize.config.InTaskCenterStyleDefaults;
import net.garrimex.ui.task.TaskStatusViewModeHelper;
import net.garrimex.utils.DateFormatUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

public class GarriMexFaqInTaskCenterModule extends FrameLayout {
    private final ViewGroup outer;
    private final ViewGroup card;
    private final View cardFill;
    private final View titleRow;
    private final ImageView ivTitleIcon;
    private final TextView tvSectionTitle;
    private final TextView tvCount;
    private final TextView tvTitle;
    private final View unreadDot;
    private final TextView tvTime;
    private final TextView tvStatus;
    private final TextView tvViewDetails;

    /**
     * Caller-filled holder. When visible is false, bind hides the whole module.
     * statusListViewMode, status and currentStatus together choose the status badge text, and a
     * time of zero or less hides the timestamp.
     */
    public static class InTaskCenterData {
        public String sectionTitle;
        public int count;
        public String title;
        public boolean hasUnread;
        public long time;
        public String status;
        public String currentStatus;
        public int statusListViewMode;
        public OnClickListener clickListener;
        public boolean visible;
    }

    public GarriMexFaqInTaskCenterModule(Context context) {
        this(context, null);
    }

    public GarriMexFaqInTaskCenterModule(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexFaqInTaskCenterModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is turned off here and on outer, so children may draw outside their own bounds
        // instead of being cut at the module's edges.
        setClipChildren(false);
        setClipToPadding(false);
        setBackgroundColor(Color.TRANSPARENT);
        // Inflating attaches the layout as children of this view; it has to happen before the
        // findViewById lookups below, which would otherwise find nothing.
        inflate(context, ResResolver.getLayoutId("garrimex_layout_faq_in_task_center_module"), this);

        outer = findViewById(ResResolver.getViewId("garrimex_in_task_center_outer"));
        card = findViewById(ResResolver.getViewId("garrimex_in_task_center_card"));
        cardFill = findViewById(ResResolver.getViewId("garrimex_in_task_center_card_fill"));
        titleRow = findViewById(ResResolver.getViewId("garrimex_in_task_center_title_row"));
        ivTitleIcon = findViewById(ResResolver.getViewId("garrimex_iv_in_task_center_title_icon"));
        tvSectionTitle = findViewById(ResResolver.getViewId("garrimex_tv_in_task_center_section_title"));
        tvCount = findViewById(ResResolver.getViewId("garrimex_tv_in_task_center_count"));
        tvTitle = findViewById(ResResolver.getViewId("garrimex_tv_in_task_center_title"));
        unreadDot = findViewById(ResResolver.getViewId("garrimex_v_in_task_center_unread"));
        tvTime = findViewById(ResResolver.getViewId("garrimex_tv_in_task_center_time"));
        tvStatus = findViewById(ResResolver.getViewId("garrimex_tv_in_task_center_status"));
        tvViewDetails = findViewById(ResResolver.getViewId("garrimex_tv_in_task_center_view_details"));

        if (outer != null) {
            outer.setClipChildren(false);
            outer.setClipToPadding(false);
        }
    }

    public ViewGroup getCard() {
        return card;
    }

    public View getCardFill() {
        return cardFill;
    }

    public ViewGroup getOuter() {
        return outer;
    }

    /**
     * A count of zero or less hides the badge. Otherwise it is a pill at least 20dp square with a
     * radius of half that, so a count of 7 gives a 20dp circle while 125 widens it with 6dp side
     * padding. The background is primaryColor at 40% alpha.
     */
    private void applyCountBadge(int count, int primaryColor) {
        if (count <= 0) {
            tvCount.setVisibility(GONE);
            return;
        }
        int dp20 = Styles.dpToPx(getContext(), 20);
        int r = dp20 / 2;
        int padH = Styles.dpToPx(getContext(), 6);
        int alpha40 = Styles.getColorWithAlpha(primaryColor, 0.4f);
        Styles.reRenderTextView(tvCount, String.valueOf(count), primaryColor, true, 12);
        tvCount.setIncludeFontPadding(false);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setMinHeight(dp20);
        tvCount.setMinWidth(dp20);
        tvCount.setPadding(padH, 0, padH, 0);
        tvCount.setBackground(Styles.getDrawable(alpha40, r));
        tvCount.setVisibility(VISIBLE);
    }

    /**
     * A null or empty label hides the tag; a radius of 999 rounds its ends fully at any normal
     * height.
     */
    private void applyStatusTag(String statusText, int primaryColor, int bgColor) {
        if (TextUtils.isEmpty(statusText)) {
            tvStatus.setVisibility(GONE);
            return;
        }
        Styles.reRenderTextView(tvStatus, statusText, primaryColor, true, 12);
        tvStatus.setIncludeFontPadding(false);
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setBackground(Styles.getDrawable(bgColor, 999));
        tvStatus.setVisibility(VISIBLE);
    }

    /**
     * A gradient is used only when it is enabled and resolves to at least two colours, the minimum
     * a GradientDrawable gradient needs. Any other case falls back to a solid title bar colour
     * with white as the default.
     */
    private void applyTitleBarBackground(JSONObject setting) {
        JSONObject tb = setting != null ? setting.optJSONObject("titleBar") : null;
        JSONObject g = tb != null ? tb.optJSONObject("gradient") : null;
        if (HelpCenterCardShell.isGradientEnabled(g)) {
            int[] colorInts = HelpCenterCardShell.resolveGradientColorInts(g, tb);
            if (colorInts != null && colorInts.length >= 2) {
                GradientDrawable gd = new GradientDrawable(
                        HelpCenterCardShell.resolveGradientOrientation(g),
                        colorInts);
                titleRow.setBackground(gd);
                return;
            }
        }
        titleRow.setBackgroundColor(
                HelpCenterTitleBar.resolveTitleBarBackgroundColorInt(setting, UiDefaults.ThemeColors.WHITE));
    }

    /**
     * Returns false and hides the module when data is null or not visible; otherwise shows it,
     * styles it from setting and returns true.
     */
    public boolean bind(InTaskCenterData data, JSONObject setting) {
        if (data == null || !data.visible) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);

        // With no setting or no titleBar object, mode falls back to 1.
        JSONObject titleBarJson = setting != null ? setting.optJSONObject("titleBar") : null;
        // 0 = hidden, 1 = shown as a separate row, 2 = transparent
        int titleBarMode = titleBarJson != null ? titleBarJson.optInt("mode", 1) : 1;

        String titleTextColorOrig = HelpCenterCardShell.resolveTitleColorHex(setting,
                UiDefaults.ThemeColors.BLACK, UiDefaults.ThemeColors.WHITE);
        // An empty resolved colour falls back to black so the alpha conversion below always gets a
        // value.
        if (TextUtils.isEmpty(titleTextColorOrig)) {
            titleTextColorOrig = UiDefaults.ThemeColors.BLACK;
        }
        // Alpha is forced to 1.0, so the section title and count badge stay fully opaque whatever
        // alpha the configured colour carries.
        int titleTextColorOpaque = Styles.getColorWithAlpha(titleTextColorOrig, 1.0d);

        final boolean hasTopTitleRow;

        // The background is cleared as well as hidden, so a gradient from an earlier bind does not
        // stay on the row.
        if (titleBarMode == HelpCenterTitleBar.MODE_NONE) {
            hasTopTitleRow = false;
            titleRow.setVisibility(GONE);
            titleRow.setBackground(null);
        } else {
            hasTopTitleRow = true;
            titleRow.setVisibility(VISIBLE);

            if (titleBarMode == HelpCenterTitleBar.MODE_INTEGRATED) {
                titleRow.setBackgroundColor(Color.TRANSPARENT);
            } else {
                applyTitleBarBackground(setting);
            }
            // The typeface is reset before bold is applied, so a re-bind with titleBold false
            // drops the earlier bold.
            tvSectionTitle.setTypeface(Typeface.DEFAULT);
            Styles.reRenderTextView(tvSectionTitle, data.sectionTitle, titleTextColorOpaque, true, 14);
            // Bold applies only when a titleBar object exists and titleBold is not false; with no
            // titleBar the title stays regular.
            if (titleBarJson != null && titleBarJson.optBoolean("titleBold", true)) {
                Styles.applyBoldTypeface(tvSectionTitle);
            }
            // Without a titleBar object an empty icon string is passed.
            Styles.loadIconOrHide(ivTitleIcon, titleBarJson != null ? JsonHelper.optString(titleBarJson, "icon") : "");
        }

        final boolean separated = hasTopTitleRow && titleBarMode == HelpCenterTitleBar.MODE_SEPARATED;
        Runnable layoutCardFillTask = new Runnable() {
            @Override
            public void run() {
                HelpCenterCardShell.layoutCardFill(cardFill, titleRow, separated);
            }
        };
        // In separated mode the fill layout is posted, which runs it after the current message, by
        // which time the newly visible titleRow has been laid out. The other modes run it at once.
        if (separated) {
            titleRow.post(layoutCardFillTask);
        } else {
            layoutCardFillTask.run();
        }

        int titleColor = HelpCenterCardShell.resolveTextColorInt(setting,
                UiDefaults.ThemeColors.BLACK, UiDefaults.ThemeColors.WHITE);
        // The status tag uses link blue for its text and the same blue at the configured alpha for
        // its background. The time and the View link use the body title colour at the secondary
        // alpha.
        int secondaryColor = Styles.getColor(UiDefaults.ThemeColors.LINK_BLUE);
        int lightBaseColor = secondaryColor;
        double labelBgAlpha = InTaskCenterStyleDefaults.resolveInTaskCenterLabelBackgroundAlpha(setting);
        int labelBgColor = Styles.getColorWithAlpha(lightBaseColor, labelBgAlpha);
        double secondaryTextAlpha = InTaskCenterStyleDefaults.resolveInTaskCenterSecondaryTextAlpha(setting);
        int secondaryTextColor = Styles.getColorWithAlpha(titleColor, secondaryTextAlpha);

        applyCountBadge(data.count, titleTextColorOpaque);
        Styles.reRenderTextView(tvTitle, data.title != null ? data.title : "", titleColor, true, 14);

        // The unread dot is a fully rounded red drawable, rebuilt on each bind that shows it.
        if (data.hasUnread) {
            unreadDot.setVisibility(VISIBLE);
            unreadDot.setBackground(Styles.getDrawable(Color.parseColor("#FF4747"), 999));
        } else {
            unreadDot.setVisibility(GONE);
        }

        // Times of zero or less hide the timestamp rather than format it.
        if (data.time > 0) {
            tvTime.setVisibility(VISIBLE);
            Styles.reRenderTextView(tvTime,
                    DateFormatUtil.dateFormat(data.time, "yyyy-MM-dd HH:mm"),
                    secondaryTextColor,
                    true,
                    12);
        } else {
            tvTime.setVisibility(GONE);
        }

        String statusLabel = TaskStatusViewModeHelper.resolveListBadgeText(
                data.statusListViewMode,
                data.status,
                data.currentStatus);
        applyStatusTag(statusLabel, lightBaseColor, labelBgColor);

        // An empty or missing string resource falls back to "View"; " >" is appended either way.
        String viewLabel = ResResolver.getString("garrimex_view");
        if (TextUtils.isEmpty(viewLabel)) {
            viewLabel = "View";
        }
        Styles.reRenderTextView(tvViewDetails, viewLabel + " >", secondaryTextColor, true, 12);

        // One listener serves both the module and the link. A null listener replaces any listener
        // set by an earlier bind.
        setOnClickListener(data.clickListener);
        tvViewDetails.setOnClickListener(data.clickListener);
        return true;
    }
}
