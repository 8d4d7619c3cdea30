/*
 * Builds a rounded button from a LinearLayout that wraps one TextView child, which every setter
 * reaches as child 0 and skips when that child is not a TextView. The outer background and the
 * TextView's clickable background are always redrawn together, in one of three looks: the default
 * theme fill, a contact-us chrome with explicit colors or a gradient, or an outline chrome. The
 * fluent setters return this so calls can be chained. While attached, the view listens on the
 * default EventBus for TemplateReadyEvent. It then reapplies text size, typeface and the look its
 * flags select, checking contact-us first, then outline, then the default.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import net.garrimex.data.event.TemplateReadyEvent;
import net.garrimex.utils.Styles;

/**
 * <strong>English:</strong><br>
 * The reusable button widget that follows GarriMex theme colors.<p>
 * <br>
 * <strong>繁體中文：</strong><br>
 * 再利用的按鈕，預設會跟隨 GarriMex 主色。
 */
public class GarriMexButton extends LinearLayout {

    /**
     * Explicit colors and gradient read only by the contact-us chrome; applyContactUsChrome sets
     * them together and clearContactUsChrome nulls them.
     */
    private Integer explicitFillColor;
    private Integer explicitTextColor;
    private GradientDrawable explicitGradient;
    /**
     * Corner radius in dp shared by every redraw path; most paths fall back to 8 when it is zero
     * or negative, but the contact-us chrome uses it as stored.
     */
    private int explicitCornerRadiusDp = 8;
    private boolean contactUsStyled;
    /**
     * Outline colors; redrawOutlineChrome draws nothing unless outlineStyled is set and both of
     * these are non-null.
     */
    private Integer outlineStrokeColor;
    private Integer outlineTextColor;
    private boolean outlineStyled;
    /**
     * Alpha for the default theme fill; null means fully opaque, treated as 1.0.
     */
    private Double fillAlpha;

    public GarriMexButton(Context context) {
        this(context, null);
    }

    public GarriMexButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel radius for the 8 dp default, matching the field's initial value.
        int cornerRadius = Styles.dpToPx(context, 8f);
        int fill = defaultFillColor();
        this.setBackground(Styles.getDrawable(fill, cornerRadius));

        // The single child that carries the label and the pressed-state background.
        TextView btnTV = new TextView(context);
        btnTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnTV.setGravity(Gravity.CENTER);
        btnTV.setMinWidth(Styles.dpToPx(context, 84f));
        btnTV.setMinHeight(Styles.dpToPx(context, 28f));
        // The second color is unpressedInnerFillColor, which is transparent, so the outer fill
        // shows through this layer.
        btnTV.setBackground(Styles.getClickableDrawable(fill, unpressedInnerFillColor(), cornerRadius));
        btnTV.setTextColor(Color.WHITE);
        // Text is 14 sp times the theme scale; setText and TemplateReadyEvent reapply it, so a
        // later scale change takes effect there.
        applyScaledTextSize(btnTV);
        btnTV.setMaxLines(1);
        btnTV.setSingleLine();
        btnTV.setEllipsize(TextUtils.TruncateAt.END);
        btnTV.setPadding(
                Styles.dpToPx(context, 12f), Styles.dpToPx(context, 7f),
                Styles.dpToPx(context, 12f), Styles.dpToPx(context, 7f));
        this.addView(btnTV);
        this.setGravity(Gravity.CENTER);
    }

    /**
     * Returns the empty string when child 0 is not a TextView.
     */
    public String getText() {
        if (getChildAt(0) instanceof TextView) {
            return ((TextView) getChildAt(0)).getText().toString();
        }
        return "";
    }

    /**
     * Arguments are dp and converted here, unlike setMinHeight, setMinWidth and setMaxWidth, which
     * pass pixels straight through.
     */
    public GarriMexButton setCustomPadding(int left, int top, int right, int bottom) {
        if (getChildAt(0) instanceof TextView) {
            ((TextView)getChildAt(0)).setPadding(
                    Styles.dpToPx(getContext(), left), Styles.dpToPx(getContext(), top),
                    Styles.dpToPx(getContext(), right), Styles.dpToPx(getContext(), bottom)
            );
        }
        return this;
    }

    /**
     * Takes pixels, not dp; useSmallSize passes 0 to drop the 28 dp minimum set in the
     * constructor.
     */
    public GarriMexButton setMinHeight(int minHeight) {
        if (getChildAt(0) instanceof TextView) {
            ((TextView)getChildAt(0)).setMinHeight(minHeight);
        }
        return this;
    }

    public GarriMexButton setMinWidth(int minWidth) {
        if (getChildAt(0) instanceof TextView) {
            ((TextView)getChildAt(0)).setMinWidth(minWidth);
        }
        return this;
    }

    public GarriMexButton setMaxWidth(int maxWidth) {
        if (getChildAt(0) instanceof TextView) {
            ((TextView)getChildAt(0)).setMaxWidth(maxWidth);
        }
        return this;
    }

    public GarriMexButton setFullWidth() {
        // Outer params are null until the view has been given layout params, for example by being
        // added to a parent, so an earlier call changes only the inner TextView.
        ViewGroup.LayoutParams outerParams = this.getLayoutParams();
        if (outerParams != null) {
            outerParams.width = LayoutParams.MATCH_PARENT;
            this.setLayoutParams(outerParams);
        }
        if (getChildAt(0) instanceof TextView) {
            TextView btnTV = (TextView)getChildAt(0);
            ViewGroup.LayoutParams btnTVParams = btnTV.getLayoutParams();
            // Inner params are never null here because the constructor sets them.
            btnTVParams.width = LayoutParams.MATCH_PARENT;
            btnTV.setLayoutParams(btnTVParams);
            btnTV.setGravity(Gravity.CENTER);
        }
        return this;
    }

    public GarriMexButton setWrapContentWidth() {
        ViewGroup.LayoutParams outerParams = this.getLayoutParams();
        if (outerParams != null) {
            outerParams.width = LayoutParams.WRAP_CONTENT;
            this.setLayoutParams(outerParams);
        }
        if (getChildAt(0) instanceof TextView) {
            TextView btnTV = (TextView)getChildAt(0);
            ViewGroup.LayoutParams btnTVParams = btnTV.getLayoutParams();
            btnTVParams.width = LayoutParams.WRAP_CONTENT;
            btnTV.setLayoutParams(btnTVParams);
            btnTV.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * Changes both the enabled state and the look, while setSubmitReady alone changes only the
     * look and leaves clicks enabled.
     */
    public GarriMexButton setEnable(boolean isEnable) {
        this.setEnabled(isEnable);
        setSubmitReady(isEnable);
        return this;
    }

    /**
     * Draws only the default theme look whatever the contact-us and outline flags say; those flags
     * stay set, so their look returns on the next TemplateReadyEvent.
     */
    public GarriMexButton setSubmitReady(boolean isReady) {
        if (getChildAt(0) instanceof TextView) {
            TextView btnTV = (TextView)getChildAt(0);
            int radiusDp = explicitCornerRadiusDp > 0 ? explicitCornerRadiusDp : 8;
            int cornerRadius = cornerRadiusPx(radiusDp);
            int fill = defaultFillColor();
            if (isReady) {
                this.setBackground(Styles.getDrawable(fill, cornerRadius));
                btnTV.setBackground(Styles.getClickableDrawable(
                        fill, unpressedInnerFillColor(), cornerRadius));
                btnTV.setTextColor(Color.WHITE);
            } else {
                // Not ready: transparent outer layer, inner primary at alpha 0.5 and half-opaque
                // white text; this 0.5 ignores fillAlpha, while the ready branch honours it.
                this.setBackground(Styles.getDrawable(Color.TRANSPARENT, cornerRadius));
                btnTV.setBackground(Styles.getDrawable(
                        Styles.getColorWithAlpha(ThemeColors.Theme.primary, 0.5), cornerRadius));
                btnTV.setTextColor(Styles.getColorWithAlpha(Color.WHITE, 0.5));
            }
        }
        return this;
    }

    /** Drops the minimum size and uses tighter paddings. */
    public GarriMexButton useSmallSize() {
        // Each call returns this, so the chain runs in order on the same instance; the paddings
        // are dp.
        return setMinWidth(0).setMinHeight(0).setCustomPadding(12, 4, 12, 4);
    }

    public GarriMexButton setText(String text) {
        if (getChildAt(0) instanceof TextView) {
            TextView btnTV = (TextView) getChildAt(0);
            btnTV.setText(text);
            applyScaledTextSize(btnTV);
            // Typeface is reapplied on every text change as well as on TemplateReadyEvent.
            Styles.applyCustomTypeface(btnTV);
        }
        return this;
    }

    private int cornerRadiusPx(int cornerRadiusDp) {
        return Styles.dpToPx(getContext(), cornerRadiusDp);
    }

    /**
     * Example: fillAlpha 0.4 gives the theme primary at alpha 0.4; with it unset the primary is
     * fully opaque.
     */
    private int defaultFillColor() {
        double alpha = fillAlpha != null ? fillAlpha : 1.0;
        return Styles.getColorWithAlpha(ThemeColors.Theme.primary, alpha);
    }

    /**
     * Same 8 dp fallback as the other default paths; setFillAlpha uses it to redraw.
     */
    private void applyDefaultFill() {
        int radiusDp = explicitCornerRadiusDp > 0 ? explicitCornerRadiusDp : 8;
        int cornerRadius = cornerRadiusPx(radiusDp);
        int fill = defaultFillColor();
        this.setBackground(Styles.getDrawable(fill, cornerRadius));
        if (getChildAt(0) instanceof TextView) {
            ((TextView) getChildAt(0)).setBackground(Styles.getClickableDrawable(
                    fill, unpressedInnerFillColor(), cornerRadius));
        }
    }

    /**
     * Example: a theme scale of 1.25 gives 14 × 1.25 = 17.5 sp.
     */
    private static void applyScaledTextSize(TextView tv) {
        if (tv == null) {
            return;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ThemeColors.Theme.scale * 14.0F);
    }

    public static int unpressedInnerFillColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Truncates rather than rounds: 8 dp at density 2.75 gives 22 px, and 5 dp at density 1.5
     * gives 7 px from 7.5.
     */
    public static int stylesCornerRadiusPx(float density, int dp) {
        return (int) (dp * density);
    }

    /**
     * With a constant state, newDrawable yields a separate instance and mutate keeps the radius
     * change from reaching drawables that share that state; without one, the source itself is
     * mutated and given the radius.
     */
    private static GradientDrawable copyGradient(GradientDrawable source, float radius) {
        GradientDrawable copy;
        if (source.getConstantState() != null) {
            copy = (GradientDrawable) source.getConstantState().newDrawable().mutate();
        } else {
            copy = (GradientDrawable) source.mutate();
        }
        copy.setCornerRadius(radius);
        return copy;
    }

    private void redrawChrome() {
        if (!contactUsStyled) {
            return;
        }
        if (!(getChildAt(0) instanceof TextView)) {
            return;
        }
        TextView btnTV = (TextView) getChildAt(0);
        // Uses the stored radius with no 8 dp fallback, so applyContactUsChrome with 0 draws
        // square corners.
        int cornerRadius = cornerRadiusPx(explicitCornerRadiusDp);

        if (explicitGradient != null) {
            float r = cornerRadius;
            // Three copies so the outer background and the unpressed and pressed states each hold
            // their own drawable.
            GradientDrawable background = copyGradient(explicitGradient, r);
            GradientDrawable inner = copyGradient(explicitGradient, r);
            GradientDrawable pressedBase = copyGradient(explicitGradient, r);
            int fill = explicitFillColor != null ? explicitFillColor : Color.WHITE;
            // The overlay contrasts with the fill: 10% black over a light fill, 10% white over a
            // dark one; with no explicit fill, white is tested, which selects black.
            boolean lightFill = Styles.isLightColor(fill);
            int overlay = Styles.getColorWithAlpha(
                    lightFill ? Color.BLACK : Color.WHITE, 0.10);
            Drawable pressedOverlay = Styles.getDrawable(overlay, cornerRadius);
            // The pressed state stacks the overlay on top of its own gradient copy.
            LayerDrawable pressedTop = new LayerDrawable(new Drawable[]{pressedBase, pressedOverlay});
            StateListDrawable stateList = new StateListDrawable();
            stateList.addState(new int[]{android.R.attr.state_pressed}, pressedTop);
            stateList.addState(new int[]{-android.R.attr.state_pressed}, inner);
            this.setBackground(background);
            btnTV.setBackground(stateList);
        } else {
            int fill = explicitFillColor != null ? explicitFillColor : defaultFillColor();
            this.setBackground(Styles.getDrawable(fill, cornerRadius));
            // Both colors are the same, so pressing does not change the inner color in the
            // plain-fill case.
            btnTV.setBackground(Styles.getClickableDrawable(fill, fill, cornerRadius));
        }
        btnTV.setTextColor(explicitTextColor != null ? explicitTextColor : Color.WHITE);

        // Clips to the outline so the inner background follows the rounded corners.
        this.setClipToOutline(true);
    }

    private void redrawOutlineChrome() {
        if (!outlineStyled || outlineStrokeColor == null || outlineTextColor == null) {
            return;
        }
        if (!(getChildAt(0) instanceof TextView)) {
            return;
        }
        int radiusDp = explicitCornerRadiusDp > 0 ? explicitCornerRadiusDp : 8;
        int cr = cornerRadiusPx(radiusDp);

        // The stroke is 1 dp but at least 1 px, so it never rounds away at low density.
        int strokePx = Math.max(1, Styles.dpToPx(getContext(), 1.0f));
        GradientDrawable chrome = new GradientDrawable();
        chrome.setColor(Color.TRANSPARENT);
        chrome.setCornerRadius(cr);
        chrome.setStroke(strokePx, outlineStrokeColor);
        this.setBackground(chrome);

        TextView btnTV = (TextView) getChildAt(0);
        // The stroke color goes first with transparent second, so the inner area stays see-through
        // over the outline.
        btnTV.setBackground(
                Styles.getClickableDrawable(outlineStrokeColor, Color.TRANSPARENT, cr));
        btnTV.setTextColor(outlineTextColor);
    }

    // ================================= Event Bus =================================
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach ties the subscription to the window;
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onTemplateReady(TemplateReadyEvent event) {
        boolean isTextView = getChildAt(0) instanceof TextView;
        if (isTextView) {
            TextView tv = (TextView) getChildAt(0);
            applyScaledTextSize(tv);
            Styles.applyCustomTypeface(tv);
        }
        // Contact-us wins when both flags are set.
        if (contactUsStyled) {
            redrawChrome();
            return;
        }
        if (outlineStyled) {
            redrawOutlineChrome();
            return;
        }
        int radiusDp = explicitCornerRadiusDp > 0 ? explicitCornerRadiusDp : 8;
        int cornerRadius = cornerRadiusPx(radiusDp);
        int fill = defaultFillColor();
        this.setBackground(Styles.getDrawable(fill, cornerRadius));
        if (isTextView) {
            ((TextView) getChildAt(0)).setBackground(
                    Styles.getClickableDrawable(fill, unpressedInnerFillColor(), cornerRadius));
        }
    }

    /**
     * Stores the radius and draws the default theme fill even when a contact-us or outline flag is
     * set; those flags stay set. A stored 0 draws square corners now, but later default redraws
     * fall back to 8 dp.
     */
    public GarriMexButton setCornerRadius(int cornerRadiusDp) {
        explicitCornerRadiusDp = cornerRadiusDp;
        int cornerRadius = cornerRadiusPx(cornerRadiusDp);
        int fill = defaultFillColor();
        this.setBackground(Styles.getDrawable(fill, cornerRadius));
        if (getChildAt(0) instanceof TextView) {
            ((TextView) getChildAt(0)).setBackground(
                    Styles.getClickableDrawable(fill, unpressedInnerFillColor(), cornerRadius));
        }
        return this;
    }

    /** Sets the alpha of the default theme fill and reapplies it. */
    public GarriMexButton setFillAlpha(double alpha) {
        fillAlpha = Double.valueOf(alpha);
        applyDefaultFill();
        return this;
    }

    /**
     * Applies an explicit fill color, text color, optional gradient and corner radius.
     *
     * @param explicitGradient When present, it is used for both the outer and the inner backgrounds.
     */
    public GarriMexButton applyContactUsChrome(
            int fillColor,
            Integer textColor,
            GradientDrawable explicitGradient,
            int cornerRadiusDp) {
        // The flag must be set before drawing because redrawChrome returns early without it.
        contactUsStyled = true;
        explicitFillColor = fillColor;
        explicitTextColor = textColor;
        this.explicitGradient = explicitGradient;
        explicitCornerRadiusDp = cornerRadiusDp;
        redrawChrome();
        return this;
    }

    /**
     * Leaves the outline fields alone and redraws the default fill through setCornerRadius,
     * keeping a positive stored radius and otherwise restoring 8 dp.
     */
    public void clearContactUsChrome() {
        contactUsStyled = false;
        explicitFillColor = null;
        explicitTextColor = null;
        explicitGradient = null;
        int radiusDp = explicitCornerRadiusDp > 0 ? explicitCornerRadiusDp : 8;
        setCornerRadius(radiusDp);
    }

    /** Transparent outline pill with its own stroke and text colors. */
    public GarriMexButton setOutlineChrome(int strokeAndTextColor, int textColor) {
        outlineStyled = true;
        outlineStrokeColor = strokeAndTextColor;
        outlineTextColor = textColor;
        redrawOutlineChrome();
        return this;
    }
}
