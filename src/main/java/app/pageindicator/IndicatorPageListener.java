/*
 * Receives pager events, namely selection, scroll offset, scroll state and size changes, and
 * supplies the indicator's view.
 */
package app.pageindicator;

import android.view.View;

public interface IndicatorPageListener {

    void onPageSelected(int position);

    void onPageScrolled(int posi, float pcent, int pixel);

    void onPageScrollStateChanged(int state);

    /**
     * Reports the current item count together with a position.
     */
    void onChanged(int size, int pos);

    View getIndicatorView();

}
