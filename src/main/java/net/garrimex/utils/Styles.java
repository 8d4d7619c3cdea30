/*
 * Turns theme colour text and dp sizes into Android values, builds drawables from them and sets
 * them on views. Colour text passes through getColor, so a bad value falls back to the theme text
 * colour. Icons are looked up by name through ResResolver and tinted in getClickableDrawable,
 * where every reRenderImageView overload ends. Remote images load with Glide.
 */
package net.garrimex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.garrimex.common.ThemeColors;
import net.garrimex.config.GarriMexContext;

/**
 * Applies the help centre's theme (ThemeColors) to views: colours from "#RRGGBB" text with an
 * alpha, rounded fills, tinted icons found by resource name, and text with colour and size.
 */
public final class Styles {

    /**
     * Every method without a Context argument goes through this, so GarriMexContext must hold a
     * context before they run.
     */
    private static Context context() {
        return GarriMexContext.getInstance().getContext();
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and the result is rounded; for example,
        // 3dp at density 2.75 is 8.25, giving 8px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(float dp) {
        return dpToPx(context(), dp);
    }

    /** A bad or empty colour text reads as the theme's text colour. */
    public static int getColor(String hex) {
        try {
            // The trim lets " #FF0000 " parse; a null hex throws NullPointerException, which is
            // caught here just like an unknown colour.
            return Color.parseColor(hex.trim());
        } catch (RuntimeException e) {
            return Color.parseColor(ThemeColors.Common.textColor);
        }
    }

    public static int getColorWithAlpha(int color, double alpha) {
        // Alpha is clamped to 0..1 before scaling, so 0.08 gives round(20.4) = 20 and 1.5 gives
        // 255; the colour's own alpha is dropped.
        int a = (int) Math.round(Math.max(0, Math.min(1, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int getColorWithAlpha(String hex, double alpha) {
        return getColorWithAlpha(getColor(hex), alpha);
    }

    public static int[] getColorRGB(String hex) {
        int color = getColor(hex);
        return new int[] {Color.red(color), Color.green(color), Color.blue(color)};
    }

    public static boolean isLightColor(int color) {
        // Weighted brightness: white gives 255 and counts as light, while pure red gives about 76
        // and counts as dark.
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) > 160;
    }

    public static boolean isLandscape() {
        return context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A rounded fill; radius in pixels (999 makes a pill). */
    public static GradientDrawable getDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Corners in dp: top-left, top-right, bottom-right, bottom-left. */
    public static GradientDrawable getDrawableWithCorner(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        Context context = context();
        // Each corner is rounded to whole pixels before use.
        float tl = dpToPx(context, topLeft), tr = dpToPx(context, topRight), br = dpToPx(context, bottomRight), bl = dpToPx(context, bottomLeft);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setCornerRadii takes an x and a y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left, so each value appears twice.
        drawable.setCornerRadii(new float[] {tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }

    public static GradientDrawable getFilledDrawableWithStroke(Context context, int fill, int stroke, float cornerDp, int strokeDp) {
        // The corner and the stroke width are both given in dp and converted here.
        GradientDrawable drawable = getDrawable(fill, dpToPx(context, cornerDp));
        drawable.setStroke(dpToPx(context, strokeDp), stroke);
        return drawable;
    }

    /** A button background: fill when pressed, normal otherwise. */
    public static Drawable getClickableDrawable(int pressed, int normal, float radius) {
        StateListDrawable states = new StateListDrawable();
        // The pressed state must be added first, because a StateListDrawable uses the first
        // matching entry and the empty set below matches every state.
        states.addState(new int[] {android.R.attr.state_pressed}, getDrawable(pressed, radius));
        states.addState(new int[0], getDrawable(normal, radius));
        return states;
    }

    /** The icon resource of that name tinted with color (mirrored in right-to-left layouts if asked). */
    public static Drawable getClickableDrawable(Context context, String resName, int color, boolean autoMirrored) {
        int id = ResResolver.getDrawableId(resName);
        // A missing resource gives a transparent drawable, so the tint and mirroring calls still
        // work; mutate gives this drawable its own state, so the tint does not reach other users
        // of the same icon.
        Drawable drawable = id == 0 ? new ColorDrawable(Color.TRANSPARENT) : context.getResources().getDrawable(id, null).mutate();
        // SRC_IN keeps the icon's shape and alpha and replaces its colours with color.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.setAutoMirrored(autoMirrored);
        return drawable;
    }

    public static Drawable getClickableDrawableForList() {
        // Pressed rows show the palette text colour at 8% alpha and are otherwise clear, with
        // square corners.
        return getClickableDrawable(getColorWithAlpha(ThemeColors.Palette.textColor, 0.08), Color.TRANSPARENT, 0);
    }

    public static void reRenderTextView(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void reRenderTextView(TextView view, CharSequence text, int color) {
        view.setText(text);
        view.setTextColor(color);
    }

    /** Sets text, colour and size in sp (scaled by the theme), and shows the view only if visible. */
    public static void reRenderTextView(TextView view, CharSequence text, int color, boolean visible, int sizeSp) {
        reRenderTextView(view, text, color);
        // For example, 14sp with a fontScale of 1.2 is set as 16.8sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp * ThemeColors.Common.fontScale);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void reRenderImageView(ImageView view, String resName) {
        // These overloads supply the global icon colour and no mirroring.
        reRenderImageView(view, resName, getColor(ThemeColors.Global.iconColor), false);
    }

    public static void reRenderImageView(ImageView view, String resName, boolean autoMirrored) {
        reRenderImageView(view, resName, getColor(ThemeColors.Global.iconColor), autoMirrored);
    }

    public static void reRenderImageView(ImageView view, String resName, int color) {
        reRenderImageView(view, resName, color, false);
    }

    public static void reRenderImageView(ImageView view, String resName, int color, boolean autoMirrored) {
        view.setImageDrawable(getClickableDrawable(view.getContext(), resName, color, autoMirrored));
    }

    public static void applyBoldTypeface(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void applyCustomTypeface(TextView view) {
        CustomTypefaceHelper.apply(view);
    }

    /** Hides the view when there is no icon address. */
    public static void loadIconOrHide(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back on each call, so a view hidden for an earlier empty url shows
        // again.
        view.setVisibility(View.VISIBLE);
        Glide.with(view).load(url).into(view);
    }

    public static void loadIcon(ImageView view, String url, boolean showPlaceholder, String placeholderRes, boolean circle, boolean tint) {
        loadIcon(view, url, showPlaceholder, placeholderRes, circle, tint, false);
    }

    /** Loads the icon at url, showing the named placeholder until then (or instead, with no url). */
    public static void loadIcon(ImageView view, String url, boolean showPlaceholder, String placeholderRes, boolean circle,
                                boolean tint, boolean fitCenter) {
        // The placeholder is the named icon tinted with the global icon colour, or null when none
        // is wanted.
        Drawable placeholder = showPlaceholder
                ? getClickableDrawable(view.getContext(), placeholderRes, getColor(ThemeColors.Global.iconColor), false) : null;
        // Without fitCenter the view keeps whatever scale type it already has.
        if (fitCenter) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder);
            return;
        }
        // The same drawable stands in while loading and after a failed load; circle adds a
        // circular crop.
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder);
        (circle ? request.circleCrop() : request).into(view);
        if (tint) {
            // The colour filter is set on the view, so it tints whatever the view shows, the
            // placeholder included.
            view.setColorFilter(getColor(ThemeColors.Global.iconColor));
        }
    }

    private Styles() {
    }
}
