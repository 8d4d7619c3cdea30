/*
 * Builds a padded, filled box that holds a faded hint. It has no input of its own, so a tap only
 * fires whatever click listener the caller sets.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/** A search box that only looks like one: a tap (its click listener) opens the real search. */
public class GarriMexFakeSearch extends LinearLayout {
    public GarriMexFakeSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Uses 12 dp on every side, converted to pixels for this device; the hint is drawn in the
        // text colour at 0.45 alpha.
        int pad = Styles.dpToPx(context, 12);
        setPadding(pad, pad, pad, pad);
        setBackground(Styles.getDrawable(Styles.getColor(ThemeColors.Palette.fillColor), Styles.dpToPx(context, 20)));
        TextView hint = new TextView(context);
        hint.setText(ResResolver.getString("garrimex_search_hint"));
        hint.setTextColor(Styles.getColorWithAlpha(ThemeColors.Palette.textColor, 0.45));
        addView(hint);
    }
}
