/*
 * Shows a card-styled user header in the FAQ screen: avatar, nickname, resolved profile fields and
 * up to two history entries. The constructor inflates the layout, looks up every child by resource
 * name, records the history row's original top margin and applies the card shell. bind reads
 * feature flags from UiConfig.FeatureFlags and user data from AuthSession. It hides the whole
 * module when it is disabled or has nothing to show; otherwise it binds each part in turn and
 * reapplies the shell. Clicks on the history entries are forwarded to the listener stored by the
 * most recent bind.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import net.garrimex.common.UiConfig;
import net.garrimex.common.AuthSession;
import net.garrimex.data.localize.config.StyleSheetHelper;
import net.garrimex.ui.faq.HelpCenterProfileFieldsResolver;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

public class GarriMexFaqUserProfileModule extends LinearLayout {
    private ViewGroup outerShell;
    private LinearLayout llUserProfileRoot;
    private LinearLayout llUserInfoRow;
    private LinearLayout llUserHistoryRow;
    private ImageView ivAvatar;
    private TextView tvNickname;
    private GarriMexFaqProfileFieldsView profileFieldsView;
    private LinearLayout llHistoryTicket;
    private LinearLayout llHistoryTask;
    private TextView tvHistoryTicket;
    private TextView tvHistoryTask;
    private ImageView ivHistoryTicket;
    private ImageView ivHistoryTask;
    private int historyRowTopMargin;
    private OnHistoryEntryClickListener historyEntryClickListener;

    public GarriMexFaqUserProfileModule(Context context) {
        this(context, null);
    }

    public GarriMexFaqUserProfileModule(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexFaqUserProfileModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is turned off here and on the outer shell so children may draw outside their
        // own bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setBackgroundColor(Color.TRANSPARENT);
        View.inflate(context, ResResolver.getLayoutId("garrimex_layout_faq_user_profile_module"), this);
        outerShell = findViewById(ResResolver.getViewId("garrimex_fl_user_profile_outer"));
        llUserProfileRoot = findViewById(ResResolver.getViewId("garrimex_ll_user_profile_root"));
        llUserInfoRow = findViewById(ResResolver.getViewId("garrimex_ll_user_info_row"));
        llUserHistoryRow = findViewById(ResResolver.getViewId("garrimex_ll_user_history_row"));
        ivAvatar = findViewById(ResResolver.getViewId("garrimex_iv_user_avatar"));
        tvNickname = findViewById(ResResolver.getViewId("garrimex_tv_user_nickname"));
        profileFieldsView = findViewById(ResResolver.getViewId("garrimex_profile_fields_view"));
        llHistoryTicket = findViewById(ResResolver.getViewId("garrimex_ll_history_ticket"));
        llHistoryTask = findViewById(ResResolver.getViewId("garrimex_ll_history_task"));
        tvHistoryTicket = findViewById(ResResolver.getViewId("garrimex_tv_history_ticket"));
        tvHistoryTask = findViewById(ResResolver.getViewId("garrimex_tv_history_task"));
        ivHistoryTicket = findViewById(ResResolver.getViewId("garrimex_iv_history_ticket"));
        ivHistoryTask = findViewById(ResResolver.getViewId("garrimex_iv_history_task"));
        if (outerShell != null) {
            outerShell.setClipChildren(false);
            outerShell.setClipToPadding(false);
        }
        // Captured once, before any bind can zero it, so bindUserInfoLayout can restore the
        // layout's original margin later.
        historyRowTopMargin = resolveTopMargin(llUserHistoryRow);
        applyCardShell();
    }

    /**
     * Shows the module when it is enabled and has anything to display.
     *
     * @return whether the module is visible
     */
    public boolean bind(OnHistoryEntryClickListener listener) {
        // Stored even when the module ends up hidden; the click handlers read this field at click
        // time.
        historyEntryClickListener = listener;
        boolean showAvatar = UiConfig.FeatureFlags.showAvatar;
        boolean showNickname = UiConfig.FeatureFlags.showNickname;
        boolean showTicket = UiConfig.FeatureFlags.showTicketHistory;
        boolean showTask = UiConfig.FeatureFlags.showTaskHistory;

        // The resolver runs only when profile fields are configured; otherwise an empty list
        // stands in.
        List fields = UiConfig.FeatureFlags.profileFields.isEmpty()
                ? Collections.EMPTY_LIST
                : HelpCenterProfileFieldsResolver.resolve(UiConfig.FeatureFlags.profileFields, AuthSession.userProfile);
        boolean hasProfileFields = !fields.isEmpty();

        boolean hasFooter = showAvatar || showNickname || showTicket || showTask || hasProfileFields;
        // Both the master flag and at least one visible part are needed; either missing gives GONE
        // and false.
        if (UiConfig.FeatureFlags.enabled && hasFooter) {
            setVisibility(VISIBLE);
            JSONObject style = StyleSheetHelper.INSTANCE.componentStyle("userInfoBar");
            int infoTextColor = HelpCenterCardShell.resolveTextColorInt(
                    style, UiConfig.ThemeColors.headerTextColor, UiConfig.ThemeColors.cardBackground);

            bindAvatar(showAvatar);
            bindNickname(showNickname, infoTextColor);
            profileFieldsView.bind(fields, infoTextColor);
            // With profile fields the row's children align to the top, since the fields column may
            // be taller. Without them they are centred vertically.
            applyHeaderAlignment(hasProfileFields);
            bindUserInfoLayout(showAvatar, showNickname, hasProfileFields);
            bindHistoryEntry(showTicket, showTask);
            // The shell is applied again so each bind picks up the current userInfoBar style and
            // card background.
            applyCardShell();
            return true;
        }
        setVisibility(GONE);
        return false;
    }

    private void applyHeaderAlignment(boolean hasMaskedField) {
        if (llUserInfoRow != null) {
            llUserInfoRow.setGravity(hasMaskedField ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        }
    }

    private void bindAvatar(boolean visible) {
        ivAvatar.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            // Falls back to the configured default avatar when the session has no avatar URL.
            String url = TextUtils.isEmpty(AuthSession.avatarUrl) ? UiConfig.DefaultAssets.defaultAvatar : AuthSession.avatarUrl;
            Styles.loadIcon(ivAvatar, url, true, "garrimex_svg_portrait_user", false, false);
        }
    }

    private void bindNickname(boolean visible, int textColor) {
        tvNickname.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            return;
        }
        String nickName = AuthSession.nickname;
        // TextUtils.isEmpty also covers null, so trim() is only reached on a non-null name. A
        // blank name, or "anonymous" in any case with surrounding spaces, is shown as "Guest".
        if (TextUtils.isEmpty(nickName) || "anonymous".equalsIgnoreCase(nickName.trim())) {
            nickName = "Guest";
        }
        Styles.reRenderTextView(tvNickname, nickName, textColor, true, 14);
    }

    private void bindUserInfoLayout(boolean showAvatar, boolean showNickname, boolean hasMaskedField) {
        boolean showInfoRow = showAvatar || showNickname || hasMaskedField;
        if (llUserInfoRow != null) {
            llUserInfoRow.setVisibility(showInfoRow ? VISIBLE : GONE);
        }
        if (llUserHistoryRow != null) {
            ViewGroup.LayoutParams params = llUserHistoryRow.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                // When the info row is hidden, the history row drops its top margin so no empty
                // space sits above it. It gets the captured margin back when the info row returns.
                int topMargin = showInfoRow ? historyRowTopMargin : 0;
                // setLayoutParams triggers a new layout pass, so it is called only when the margin
                // actually changes.
                if (marginParams.topMargin != topMargin) {
                    marginParams.topMargin = topMargin;
                    llUserHistoryRow.setLayoutParams(marginParams);
                }
            }
        }
    }

    private void bindHistoryEntry(boolean showTicket, boolean showTask) {
        int color = Styles.getColor(UiConfig.ThemeColors.historyTextColor);
        llHistoryTicket.setBackgroundColor(Color.TRANSPARENT);
        llHistoryTask.setBackgroundColor(Color.TRANSPARENT);
        applyHistoryEntryWeights(showTicket, showTask);
        View historyRow = llUserHistoryRow;
        if (historyRow != null) {
            historyRow.setVisibility(showTicket || showTask ? VISIBLE : GONE);
        }
        if (showTicket) {
            Styles.reRenderImageView(ivHistoryTicket, "garrimex_svg_ic_message", color, true);
            Styles.reRenderTextView(tvHistoryTicket, ResResolver.getString("garrimex_historical_tickets"), color, true, 14);
            // The ticket entry reports onHistoryConversationClick; the task entry below reports
            // onHistoryTicketClick. Both ignore clicks while no listener is set.
            llHistoryTicket.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (historyEntryClickListener != null) {
                        historyEntryClickListener.onHistoryConversationClick();
                    }
                }
            });
        } else {
            // A hidden entry drops its click handler so a stale listener cannot fire.
            llHistoryTicket.setOnClickListener(null);
        }
        if (showTask) {
            Styles.reRenderImageView(ivHistoryTask, "garrimex_svg_ic_task", color, true);
            Styles.reRenderTextView(tvHistoryTask, ResResolver.getString("garrimex_historical_tasks"), color, true, 14);
            llHistoryTask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (historyEntryClickListener != null) {
                        historyEntryClickListener.onHistoryTicketClick();
                    }
                }
            });
        } else {
            llHistoryTask.setOnClickListener(null);
        }
    }

    private void applyHistoryEntryWeights(boolean showTicket, boolean showTask) {
        // Splitting applies only when both entries are shown; the ticket entry then gets the
        // dividing margin.
        boolean splitHistory = showTicket && showTask;
        applyEntryLayoutParams(llHistoryTicket, showTicket, splitHistory, true);
        applyEntryLayoutParams(llHistoryTask, showTask, splitHistory, false);
    }

    private void applyEntryLayoutParams(LinearLayout entry, boolean visible, boolean splitHistory, boolean isTicketEntry) {
        if (entry == null) {
            return;
        }
        entry.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            return;
        }
        entry.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) entry.getLayoutParams();
        // Zero width with weight 1 makes the visible entries share the row equally, or lets a lone
        // entry fill it.
        params.width = 0;
        params.weight = 1.0f;
        // An 8dp end margin goes on the ticket entry only when it sits beside the task entry. Both
        // the start-relative and the right margin are set, so the gap holds in either layout
        // direction.
        int endMargin = isTicketEntry && splitHistory ? Styles.dpToPx(getContext(), 8.0f) : 0;
        params.setMarginEnd(endMargin);
        params.rightMargin = endMargin;
        entry.setLayoutParams(params);
    }

    private void applyCardShell() {
        JSONObject infoBarStyle = StyleSheetHelper.INSTANCE.componentStyle("userInfoBar");
        HelpCenterCardShell.apply(outerShell, llUserProfileRoot, infoBarStyle, UiConfig.ThemeColors.cardBackground);
    }

    /**
     * Returns 0 for a missing view or for layout params without margins.
     */
    private int resolveTopMargin(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).topMargin;
        }
        return 0;
    }

    /**
     * Callbacks for the two history entries; see bindHistoryEntry for which entry triggers which
     * method.
     */
    public interface OnHistoryEntryClickListener {
        void onHistoryConversationClick();

        void onHistoryTicketClick();
    }
}
