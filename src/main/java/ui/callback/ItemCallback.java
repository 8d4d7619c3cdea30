/*
 * Reports data changes and view clicks for list items.
 */
package ui.callback;

import android.view.View;

public interface ItemCallback {
    void onDataChanged(Object item);

    void onItemClick(View view, Object item);
}
