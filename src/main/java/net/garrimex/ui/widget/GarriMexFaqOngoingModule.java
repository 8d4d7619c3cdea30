/*
 * Renders the ongoing-ticket entry of the Help Center as a card row with an icon, a title, an
 * optional count, an optional status tag, an arrow and a subtitle. The constructor inflates the
 * layout, finds the children and installs a GarriMexOngoingCardDrawable as the root background
 * with both colours set to 0. bind then gives that drawable its fill and stroke from the current
 * palette, so the palette colours reach the card only through bind. All text and tint colours come
 * from ThemeColors.Palette, while the holder supplies only content, visibility and the click
 * listener.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/**
 * Ongoing ticket entry in Help Center: icon + title + optional count + optional status label
 * + arrow; subtitle.
 */
public class GarriMexFaqOngoingModule extends RelativeLayout {

    /**
     * Plain holder filled by the caller; bind reads each field once per call, and visible=false
     * hides the module.
     */
    public static class OngoingData {
        public boolean visible;
        public String icon;
        public String title;
        public String countText;
        public String statusText;
        public String subtitle;
        public OnClickListener clickListener;
    }

    private RelativeLayout rootLayout;
    private ImageView ivIcon;
    private ImageView ivArrow;
    private TextView tvTitle;
    private TextView tvCount;
    private TextView tvStatus;
    private TextView tvSubtitle;
    private GarriMexOngoingCardDrawable ongoingCardDrawable;

    public GarriMexFaqOngoingModule(Context context) {
        this(context, null);
    }

    public GarriMexFaqOngoingModule(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexFaqOngoingModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, ResResolver.getLayoutId("garrimex_layout_faq_ongoing_module"), this);
        rootLayout = findViewById(ResResolver.getViewId("garrimex_rl_ongoing_root"));
        ivIcon = findViewById(ResResolver.getViewId("garrimex_iv_ongoing_icon"));
        ivArrow = findViewById(ResResolver.getViewId("garrimex_iv_ongoing_arrow"));
        tvTitle = findViewById(ResResolver.getViewId("garrimex_tv_ongoing_title"));
        tvCount = findViewById(ResResolver.getViewId("garrimex_tv_ongoing_count"));
        tvStatus = findViewById(ResResolver.getViewId("garrimex_tv_ongoing_status"));
        tvSubtitle = findViewById(ResResolver.getViewId("garrimex_tv_ongoing_subtitle"));
        // Created with colours 0 and 0; every visible bind replaces them with the palette fill and
        // stroke.
        ongoingCardDrawable = new GarriMexOngoingCardDrawable(context, 0, 0);
        rootLayout.setBackground(ongoingCardDrawable);
    }

    /**
     * A null view is ignored, and null or empty text hides the tag. Otherwise the text is drawn in
     * opaque accent on a background of the same accent at 0.3 alpha, kept to a single line,
     * centred, with a minimum height of 20dp.
     */
    private static void applyOngoingStatusTag(TextView tvStatus, String statusText) {
        if (tvStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(statusText)) {
            tvStatus.setVisibility(GONE);
            return;
        }
        tvStatus.setVisibility(VISIBLE);
        int statusText1Color  = Styles.getColor(ThemeColors.Palette.accentColor);
        int statusTagBg =Styles.getColorWithAlpha(ThemeColors.Palette.accentColor,0.3f);
        Styles.reRenderTextView(tvStatus,statusText,statusText1Color,true,12);
        tvStatus.setIncludeFontPadding(false);
        tvStatus.setSingleLine(true);
        android.content.Context ctx = tvStatus.getContext();
        tvStatus.setMinHeight(Styles.dpToPx(ctx, 20f));
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setBackground(Styles.getDrawable(statusTagBg, 999));
    }

    /**
     * Passes whether the content is non-empty in the flag position that the other reRenderTextView
     * calls fill with true, so that argument is false for a null or empty count.
     */
    private void renderOptionalText(TextView view, String content, int fontSize, int color) {
        boolean hasContent = !TextUtils.isEmpty(content);
        Styles.reRenderTextView(view, content, color, hasContent, fontSize);
    }

    /**
     * Returns false and hides the module for null data or visible=false; otherwise it applies
     * colours, text and icons and returns true.
     */
    public boolean bind(OngoingData data) {
        if (data == null || !data.visible) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);

        // The card fill is the palette background at the palette's background alpha. The stroke is
        // the icon colour made opaque, and it also tints the icon and the arrow.
        int cardFill = Styles.getColorWithAlpha(ThemeColors.Palette.backgroundColor, ThemeColors.Palette.backgroundAlpha);
        int stroke = Styles.getColorWithAlpha(ThemeColors.Palette.iconColor, 1f);
        if (ongoingCardDrawable != null) {
            ongoingCardDrawable.setColors(cardFill, stroke);
        }

        Styles.reRenderImageView(ivIcon, data.icon, stroke);
        // The arrow always uses the same named icon; only its tint follows the palette.
        Styles.reRenderImageView(ivArrow,"garrimex_svg_ic_arrow_right",stroke);
        Styles.reRenderTextView(tvTitle, data.title, Styles.getColor(ThemeColors.Palette.textColor), true, 14);
        // Only the title is made bold; the subtitle uses the same colour and size without the bold
        // call.
        Styles.applyBoldTypeface(tvTitle);

        renderOptionalText(tvCount, data.countText,12,Styles.getColor(ThemeColors.Palette.accentColor));

        applyOngoingStatusTag(tvStatus, data.statusText);
        Styles.reRenderTextView(tvSubtitle, data.subtitle, Styles.getColor(ThemeColors.Palette.textColor), true, 14);
        // Only the module itself gets the listener, and a null listener clears it.
        setOnClickListener(data.clickListener);
        return true;
    }
}
