/*
 * A horizontal bar with a range of 0 to 100: setProgressValue(40) shows it at 40,
 * setProgressValue(100) hides it, and hide() hides it at any value.
 */
package net.garrimex.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A thin bar over a web page while it loads. */
public class GarriMexWebProgress extends ProgressBar {
    public GarriMexWebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setProgressValue(int progress) {
        setVisibility(progress < 100 ? VISIBLE : GONE);
        setProgress(progress);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
