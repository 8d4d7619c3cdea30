/*
 * Builds five star TextViews as its first children and colours them from currGrade: stars up to
 * the grade are lit in the accent colour, later ones are faint. A tap sets the grade and notifies
 * the listener unless touchable is false. Calling setCurrGrade from code recolours the stars
 * without notifying.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.Styles;

/** Five stars; the first currGrade are lit. When touchable, tapping a star sets the grade to it and reports it. */
public class GarriMexRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private int currGrade;
    private boolean touchable = true;
    private OnStatusChangedListener listener;

    public interface OnStatusChangedListener {
        void onRateStatusChanged(int rate);
    }

    public GarriMexRatingBar(Context context) {
        this(context, null);
    }

    public GarriMexRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // The grade is 1-based, so the first star gives 1 and the fifth gives 5, and no tap
            // sets 0.
            final int grade = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(28);
            star.setPadding(Styles.dpToPx(context, 4), 0, Styles.dpToPx(context, 4), 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When not touchable, taps are ignored, so a shown rating can't be changed or
                    // reported.
                    if (!touchable) {
                        return;
                    }
                    setCurrGrade(grade);
                    if (listener != null) {
                        listener.onRateStatusChanged(grade);
                    }
                }
            });
            addView(star);
        }
        setCurrGrade(0);
    }

    public int getCurrGrade() {
        return currGrade;
    }

    public void setCurrGrade(int grade) {
        // Clamps to 0..5, so 7 gives 5 and -2 gives 0, and the colouring loop stays within the
        // stars.
        currGrade = Math.max(0, Math.min(STAR_COUNT, grade));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < currGrade
                    ? Styles.getColor(ThemeColors.Palette.accentColor) : Styles.getColorWithAlpha(ThemeColors.Palette.textColor, 0.2));
        }
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.listener = listener;
    }
}
