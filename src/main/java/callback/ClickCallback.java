package callback;

import android.view.View;

/**
 * The click listener a binding sets on one of its views: hands the click to the binding with the
 * view's number.
 */
public final class ClickCallback implements View.OnClickListener {

    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
