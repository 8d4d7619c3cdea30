/*
 * Renders the Help Center card for an existing ticket: an optional title bar, a sender label, the
 * message summary, an unread dot, the last message time and a "continue" link. The constructor
 * inflates the layout and finds every child once, and bind then drives them all from an
 * InTicketData holder plus a JSON style config. The config's "titleBar" object picks the bar mode,
 * background, title colour, bold title and icon. The mode also decides whether HelpCenterCardShell
 * lays out the card fill in separated mode, and only that case is deferred with post.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.data.localize.config.InTicketStyleDefaults;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

/**
 * FAQ "in-ticket" entry module.
 * <p>
 * Title bar + content: sender label, summary, unread dot, message time and "continue conversation >".
 * <p>
 * States:
 * <ul>
 *   <li>Agent / player: tag "agent"/"player"</li>
 *   <li>Unread: red dot</li>
 * </ul>
 */
public class GarriMexFaqInTicketModule extends FrameLayout {

    /**
     * Sender codes read from InTicketData.senderType; any other value, including 0, hides the
     * label.
     */
    public static final int SENDER_AGENT = 1;
    public static final int SENDER_PLAYER = 2;

    /**
     * Child views are looked up by resource name through ResResolver once in the constructor, and
     * every bind reuses them.
     */
    private final ViewGroup outer;
    private final ViewGroup card;
    private final View cardFill;
    private final View titleRow;
    private final ImageView ivTitleIcon;
    private final TextView tvSectionTitle;
    private final TextView tvLabel;
    private final TextView tvSummary;
    private final View unreadDot;
    private final TextView tvTime;
    private final TextView tvContinue;

    public GarriMexFaqInTicketModule(Context context) {
        this(context, null);
    }

    public GarriMexFaqInTicketModule(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexFaqInTicketModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Allow drawing beyond the card (paired with outer's clipChildren=false)
        setClipChildren(false);
        setClipToPadding(false);
        setBackgroundColor(Color.TRANSPARENT);
        // Inflates into this view itself, so the layout's children become its descendants and the
        // findViewById calls below can reach them.
        inflate(context, ResResolver.getLayoutId("garrimex_layout_faq_in_ticket_module"), this);
        outer = findViewById(ResResolver.getViewId("garrimex_in_ticket_outer"));
        card = findViewById(ResResolver.getViewId("garrimex_in_ticket_card"));
        cardFill = findViewById(ResResolver.getViewId("garrimex_in_ticket_card_fill"));
        titleRow = findViewById(ResResolver.getViewId("garrimex_in_ticket_title_row"));
        ivTitleIcon = findViewById(ResResolver.getViewId("garrimex_iv_in_ticket_title_icon"));
        tvSectionTitle = findViewById(ResResolver.getViewId("garrimex_tv_in_ticket_section_title"));
        tvLabel = findViewById(ResResolver.getViewId("garrimex_tv_in_ticket_label"));
        tvSummary = findViewById(ResResolver.getViewId("garrimex_tv_in_ticket_summary"));
        unreadDot = findViewById(ResResolver.getViewId("garrimex_v_in_ticket_unread"));
        tvTime = findViewById(ResResolver.getViewId("garrimex_tv_in_ticket_time"));
        tvContinue = findViewById(ResResolver.getViewId("garrimex_tv_in_ticket_continue"));
        if (outer != null) {
            outer.setClipChildren(false);
            outer.setClipToPadding(false);
        }
    }

    /**
     * Bind data + background config; returns whether module is shown.
     *
     * @param data         UI data (summary, sender, unread, sectionTitle)
     * @param bgConfigJson style config
     */
    public boolean bind(InTicketData data, JSONObject bgConfigJson) {
        // A null holder or visible=false hides the whole module and returns false; the children
        // keep whatever the previous bind set on them.
        if (data == null || !data.visible) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        
        // Title bar mode: 0 = hidden, 1 = default, 2 = transparent
        JSONObject titleBar = bgConfigJson != null ? bgConfigJson.optJSONObject("titleBar") : null;
        // A missing config or a missing titleBar object falls back to mode 1, and any mode other
        // than 0 or 2 takes the same path as 1.
        int tbMode = titleBar != null ? titleBar.optInt("mode", 1) : 1;
        
        if (tbMode == 0) {
            titleRow.setVisibility(GONE);
            // Clear background while hidden
            titleRow.setBackground(null);
        } else {
            titleRow.setVisibility(VISIBLE);
            if (tbMode == 2) {
                titleRow.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Mode 1 paints either a gradient or a solid colour from the config.
                applyTitleBarBackground(bgConfigJson);
            }
                String titleColorHex = HelpCenterCardShell.resolveTitleColorHex(
                    bgConfigJson, ThemeColors.Palette.textColor, ThemeColors.Palette.backgroundColor);
                // An empty resolved hex falls back to the palette text colour, and alpha 1 makes
                // the title fully opaque.
                int titleColor = Styles.getColorWithAlpha(TextUtils.isEmpty(titleColorHex)? ThemeColors.Palette.textColor: titleColorHex, 1f);

            // The typeface is reset first, so a bold typeface left by an earlier bind does not
            // stay when this bind keeps the title regular.
            tvSectionTitle.setTypeface(android.graphics.Typeface.DEFAULT);
                Styles.reRenderTextView(tvSectionTitle, data.sectionTitle, titleColor, true, 14);
            // Bold applies only when a titleBar object exists and its titleBold is missing or
            // true; with no titleBar at all the title stays regular.
            if (titleBar != null && titleBar.optBoolean("titleBold", true)) {
                Styles.applyBoldTypeface(tvSectionTitle);
            }
            // When titleBar is absent an empty icon name is passed, leaving loadIconOrHide to
            // handle the icon view.
            Styles.loadIconOrHide(ivTitleIcon, titleBar != null ? net.garrimex.core.net.json.JsonHelper.optString(titleBar, "icon") : "");
        }
        // Only mode 1 with a visible row counts as separated; mode 2 shows the row but is not
        // separated, and mode 0 hides it.
        final boolean separated = tbMode == 1 && titleRow.getVisibility() == VISIBLE;
        Runnable layout = new Runnable() {
            @Override
            public void run() {
                HelpCenterCardShell.layoutCardFill(cardFill, titleRow, separated);
            }
        };
        // The separated case is queued on the title row, so layoutCardFill runs after bind
        // returns; the other cases run at once inside bind.
        if (separated) {
            titleRow.post(layout);
        } else {
            layout.run();
        }

        // ----- Text colors -----
        int textColor = HelpCenterCardShell.resolveTextColorInt(
                bgConfigJson, ThemeColors.Palette.textColor, ThemeColors.Palette.backgroundColor);
        // The label text uses the accent colour at full strength, and the same accent at an alpha
        // resolved from the config becomes the label's background.
        int tagBase = Styles.getColor(ThemeColors.Palette.accentColor);
        int tagBg = Styles.getColorWithAlpha(tagBase,
                InTicketStyleDefaults.resolveInTicketLabelBackgroundAlpha(bgConfigJson));

        // Time and the continue link share this variant of the resolved text colour, with its
        // alpha taken from the config.
        int subtleText = Styles.getColorWithAlpha(textColor,
                InTicketStyleDefaults.resolveInTicketSecondaryTextAlpha(bgConfigJson));

        // ----- Label pill -----
        boolean hasLabel = data.senderType == SENDER_AGENT || data.senderType == SENDER_PLAYER;
        if (hasLabel) {
            // Only SENDER_AGENT and SENDER_PLAYER reach this branch, so anything not agent gets
            // the player string.
            String labelText = data.senderType == SENDER_AGENT
                    ? ResResolver.getString("garrimex_sender_agent")
                    : ResResolver.getString("garrimex_sender_player");
            Styles.reRenderTextView(tvLabel, labelText, tagBase, true, 12);
            // Pill style
            tvLabel.setIncludeFontPadding(false);
            tvLabel.setGravity(Gravity.CENTER);
            tvLabel.setBackground(Styles.getDrawable(tagBg, 999));
        } else {
            tvLabel.setVisibility(GONE);
        }

        // A null summary is rendered as an empty string.
        Styles.reRenderTextView(tvSummary, data.summary != null ? data.summary : "",
                textColor, true, 14);

        // ----- Unread red dot -----
        if (data.hasUnread) {
            unreadDot.setVisibility(VISIBLE);
            unreadDot.setBackground(Styles.getDrawable(0xFFFF0000, 999));
        } else {
            unreadDot.setVisibility(GONE);
        }

        // ----- Message time -----
        if (data.messageTime > 0) {
            // Formats the millisecond timestamp as four-digit year, month and day followed by
            // 24-hour hour and minute; 0 or negative values take the else branch and hide the
            // view.
            String timeText = net.garrimex.utils.DateFormatUtil.dateFormat(
                    data.messageTime, "yyyy-MM-dd HH:mm");
            Styles.reRenderTextView(tvTime, timeText, subtleText, true, 12);
        } else {
            tvTime.setVisibility(GONE);
        }

        // ----- "continue conversation >" -----
        String continueText = ResResolver.getString("garrimex_continue_conversation");
        // A resolved string such as "Continue" becomes "Continue >"; a null or empty lookup yields
        // an empty string rather than a lone " >".
        if (!TextUtils.isEmpty(continueText)) {
            continueText = continueText + " >";
        } else {
            continueText = "";
        }
        Styles.reRenderTextView(tvContinue, continueText, subtleText, true, 12);

        // The same listener goes on the whole module and on the link; a null listener clears both.
        setOnClickListener(data.clickListener);
        tvContinue.setOnClickListener(data.clickListener);
        return true;
    }

    /** UI data holder for the module. */
    public static class InTicketData {
        /**
         * When false, bind hides the module and returns false.
         */
        public boolean visible;
        /**
         * SENDER_AGENT or SENDER_PLAYER shows the label; other values hide it.
         */
        public int senderType;
        public String summary;
        public boolean hasUnread;
        public String sectionTitle;
        /** Last message time (millis); values <= 0 hide the time */
        public long messageTime;
        /**
         * Attached to both the module and its continue link.
         */
        public OnClickListener clickListener;
    }

    public ViewGroup getCard() { return card; }
    public View getCardFill() { return cardFill; }
    public ViewGroup getOuter() { return outer; }

    /**
     * Uses a GradientDrawable only when the titleBar gradient is enabled and resolves to at least
     * two colours. Otherwise, including when only one colour resolves, it falls back to a solid
     * colour from HelpCenterTitleBar, with the palette background as the default.
     */
    private void applyTitleBarBackground(JSONObject bgConfigJson) {
        JSONObject titleBar = bgConfigJson != null ? bgConfigJson.optJSONObject("titleBar") : null;
        JSONObject gradient = titleBar != null ? titleBar.optJSONObject("gradient") : null;
        if (HelpCenterCardShell.isGradientEnabled(gradient)) {
            int[] colors = HelpCenterCardShell.resolveGradientColorInts(gradient, titleBar);
            if (colors != null && colors.length >= 2) {
                GradientDrawable d = new GradientDrawable(
                        HelpCenterCardShell.resolveGradientOrientation(gradient),
                        colors);
                titleRow.setBackground(d);
                return;
            }
        }
        int bg = HelpCenterTitleBar.resolveTitleBarBackgroundColorInt(
                bgConfigJson, ThemeColors.Palette.backgroundColor);
        titleRow.setBackgroundColor(bg);
    }

}
