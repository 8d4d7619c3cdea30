/*
 * Rebuilds a row of step labels on each update. Steps up to and including the current status use
 * the accent colour; later ones use a faded text colour.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.Styles;

/** A ticket's status steps in a row; the steps up to the current one are lit. */
public class StepView extends LinearLayout {

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(long remainingTime, List<String> statusList, String currentStatus) {
        removeAllViews();
        setVisibility(VISIBLE);
        // A null list leaves the view shown but empty.
        if (statusList == null) {
            return;
        }
        // indexOf gives -1 for a status not in the list, so no step is lit; for example, [A, B, C]
        // with B lights A and B.
        int current = statusList.indexOf(currentStatus);
        for (int i = 0; i < statusList.size(); i++) {
            TextView step = new TextView(getContext());
            step.setText((i > 0 ? " > " : "") + statusList.get(i));
            step.setTextColor(i <= current ? Styles.getColor(ThemeColors.Palette.accentColor)
                    : Styles.getColorWithAlpha(ThemeColors.Palette.textColor, 0.45));
            addView(step);
        }
    }
}
