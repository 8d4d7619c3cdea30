/*
 * Stacks a horizontal title row, icon then text, above a RecyclerView. The icon and the text are
 * shown or hidden separately. setup picks a one-column list or a two-column grid for the caller's
 * adapter.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.Styles;

/** A card of FAQs: a title row (icon and text, each shown or not) over a list. */
public class GarriMexFaqCardLayout extends LinearLayout {
    private final ImageView titleIcon;
    private final TextView titleText;
    private final RecyclerView list;

    public GarriMexFaqCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleIcon = new ImageView(context);
        titleText = new TextView(context);
        titleText.setTextColor(Styles.getColor(ThemeColors.Palette.textColor));
        titleRow.addView(titleIcon);
        titleRow.addView(titleText);
        addView(titleRow);
        list = new RecyclerView(context);
        addView(list);
    }

    /**
     * When hidden, the url is not loaded at all; when visible, loading is left to
     * Styles.loadIconOrHide.
     */
    public void updateTitleIcon(boolean visible, String url) {
        titleIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            Styles.loadIconOrHide(titleIcon, url);
        }
    }

    public void updateTitleText(boolean visible, String text) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so it is already in place if the title is shown later.
        titleText.setText(text);
    }

    /** Shows the adapter's rows, one under another (or, with asList false, two to a row). */
    public void setup(boolean asList, RecyclerView.Adapter<?> adapter) {
        // Each call replaces both the layout manager and the adapter, so setup can be called again
        // to switch between list and grid.
        list.setLayoutManager(asList ? new LinearLayoutManager(getContext())
                : new androidx.recyclerview.widget.GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
    }
}
