/*
 * Works out pixel widths for message text, file names and icons, and reports a text view's width
 * to a rich-text listener. getRightfulMaxWidthForText sets the base width from the screen and
 * fixed dp margins. getRightfulMaxWidthForFileName takes icon and gap space off that base.
 * adjustTextWidth applies the base as a max width and reports the width after layout. The
 * side-menu state and the font scale are read from shared ThemeColors fields on every call.
 */
package net.garrimex.data.model.rpa.msg.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import net.garrimex.common.ThemeColors;
import net.garrimex.utils.Styles;

public class SpanSize {

	public static void reportCalculatedTextWidth(final TextView textView, int sampleWidth, RichSlicer.OnRichTextEventListener listener) {
		measureAndReport(textView, sampleWidth, listener);
	}

	public static void adjustTextWidth(final TextView textView, int msgTextWidth, boolean measureWidth, RichSlicer.OnRichTextEventListener listener) {
		// Only a value of exactly 1 sets a max width; any other value leaves the view unchanged
		// and reports nothing.
		if (msgTextWidth == 1) {
			final int maxWidth = getRightfulMaxWidthForText(textView.getContext(), measureWidth);
			textView.setMaxWidth(maxWidth);
			if (listener != null) {
				// Posting waits until after the next layout pass, so getWidth returns the width
				// under the new limit instead of 0.
				textView.post(() -> measureAndReport(textView, maxWidth, listener));
			}
		}
	}

	public static int getRightfulMaxWidthForFileName(Context context) {
		int iconTextGap = 20;
		int iconWidth = Styles.dpToPx(context, getScaledSize(36));
		int fieldGap = 20;
		int spareSpace = Styles.dpToPx(context, getScaledSize(23));
		return getRightfulMaxWidthForText(context, false) - Styles.dpToPx(context, iconTextGap) - iconWidth - Styles.dpToPx(context, fieldGap) - spareSpace;
	}

	public static int getRightfulMaxWidthForText(Context context, boolean measureWidth) {
		int screenWidth = Styles.getScreenWidth(context);
		int safeGap = 10;
		int iconLRPadding = 60;
		int messagePaddings = 20;
		int reservedPaddings = Styles.dpToPx(context, safeGap) + Styles.dpToPx(context, messagePaddings) + Styles.dpToPx(context, iconLRPadding);
		int menuWidth = 40;
		int maxTextWidth;
		if (ThemeColors.Layout.sideMenuShown) {
			// With the side menu shown, safeGap is subtracted a second time along with the menu
			// width. At density 1 on a 400px screen this gives 400-90=310 without the menu,
			// 310-40-10=260 with it, and 233 when measureWidth also applies.
			maxTextWidth = screenWidth - reservedPaddings - Styles.dpToPx(context, menuWidth) - Styles.dpToPx(context, safeGap);
		} else {
			maxTextWidth = screenWidth - reservedPaddings;
		}
		// leave room for the arrow icon
		if (measureWidth) {
			// imageMargin + vectorArrowWidth = 27
			int imageMarge = Styles.dpToPx(context, 10);
			int vectorArrowWidth = Styles.dpToPx(context, 17);
			maxTextWidth -= (imageMarge + vectorArrowWidth);
		}
		return maxTextWidth;
	}

	/**
	 * The listener has no null check, so callers of reportCalculatedTextWidth must pass one. A
	 * width of 0 (not laid out yet) reports sampleWidth; any other width reports the smaller of
	 * the two.
	 */
	private static void measureAndReport(final TextView textView, int sampleWidth, final RichSlicer.OnRichTextEventListener listener) {
		int reportedWidth = sampleWidth;
		int measuredWidth = textView.getWidth();
		if (measuredWidth > 0) {
			reportedWidth = Math.min(measuredWidth, reportedWidth);
		}
		listener.onTextWidthCalculated(sampleWidth, reportedWidth);
	}

	public static float getScaledSize(float f) {
		// The scale is capped at 1.3, so a 36dp icon becomes 46.8dp at fontScale 1.5 and 32.4dp at
		// 0.9.
		if (ThemeColors.Global.fontScale > 1.3f) {
			f *= 1.3f;
		} else {
			f *= ThemeColors.Global.fontScale;
		}
		return f;
	}

	public static void renderImageViewWithFixedWidthAndHeight(ImageView iconView, String path, int widthInDp, int heightInDp) {
		Context context = iconView.getContext();
		Drawable iconDrawable = Styles.getClickableDrawable(context, path, Styles.getColor(ThemeColors.Global.iconColor), false);
		iconView.setImageDrawable(iconDrawable);

		// The view must already have layout params, because the new width and height are written
		// into that existing object.
		ViewGroup.LayoutParams params = iconView.getLayoutParams();

		params.width = Styles.dpToPx(context, getScaledSize(widthInDp));
		params.height = Styles.dpToPx(context, getScaledSize(heightInDp));
		iconView.setLayoutParams(params);
	}

}
