/*
 * Shows a list of display names as outlined tags in a flow layout, rebuilding all tags on each
 * bind and hiding itself when the list is null or empty.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import net.garrimex.utils.Styles;

public class GarriMexFaqProfileFieldsView extends GarriMexFlowLayout {
    public GarriMexFaqProfileFieldsView(Context context) {
        this(context, null);
    }

    public GarriMexFaqProfileFieldsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexFaqProfileFieldsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(List<String> displayNames, int textColor) {
        // Old tags are removed before the empty check, so repeated binds never stack children, and
        // an empty list leaves the view both empty and gone.
        removeAllViews();
        if (displayNames == null || displayNames.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (String displayName : displayNames) {
            MarginLayoutParams lp = new MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            // A 7dp right margin spaces the tags; the flow layout handles wrapping to new lines.
            lp.setMargins(0, 0, dpToPx(7f), 0);
            TextView tag = new TextView(getContext());
            // Transparent fill with a stroke in textColor gives an outline; duplicate names
            // produce duplicate tags.
            tag.setBackground(Styles.getFilledDrawableWithStroke(
                    getContext(),
                    Color.TRANSPARENT,
                    textColor,
                    999.0f,
                    1
            ));
            Styles.reRenderTextView(tag, displayName, textColor, true, 12);
            tag.setPadding(dpToPx(9f), dpToPx(3f), dpToPx(9f), dpToPx(4f));
            addView(tag, lp);
        }
    }
}
