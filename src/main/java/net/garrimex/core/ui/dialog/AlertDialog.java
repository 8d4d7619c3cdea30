/*
 * Builds a title-less dialog with a transparent window around a given view or an inflated layout,
 * then sizes and places the window from the Builder's settings. The Builder only collects values,
 * and the constructor reads them once, so later Builder changes do not reach a dialog already
 * made. getView finds child views of the content and keeps them by id for later calls.
 */
package net.garrimex.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The help centre's dialog: a content layout or view, sized as a share of the screen or full width,
 * optionally at the bottom, whose views are found by id.
 */
public class AlertDialog extends Dialog {
    private final View content;
    private final SparseArray<View> views = new SparseArray<>();

    AlertDialog(Builder builder) {
        super(builder.context);
        // A view set on the Builder is used over the layout id, and the id is ignored when both
        // are set.
        content = builder.view != null ? builder.view : LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCanceledOnTouchOutside(builder.cancelableOutside);
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the content's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            int width = builder.context.getResources().getDisplayMetrics().widthPixels;
            int height = builder.context.getResources().getDisplayMetrics().heightPixels;
            // fullWidth wins, then a positive share of the screen width, else the content's own
            // width; e.g. a screen 1080 px wide with share 0.9 gives 972 px.
            params.width = builder.fullWidth ? WindowManager.LayoutParams.MATCH_PARENT
                    : builder.widthShare > 0 ? (int) (width * builder.widthShare) : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = builder.heightShare > 0 ? (int) (height * builder.heightShare) : WindowManager.LayoutParams.WRAP_CONTENT;
            // fromBottom overrides any gravity set on the Builder.
            params.gravity = builder.fromBottom ? Gravity.BOTTOM : builder.gravity;
            window.setAttributes(params);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A lookup that finds nothing caches null, which reads back as a miss, so that id is
        // searched again on the next call.
        View view = views.get(id);
        if (view == null) {
            view = content.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public static class Builder {
        final Context context;
        int layoutId;
        View view;
        boolean cancelableOutside = true;
        boolean fromBottom;
        boolean fullWidth;
        double widthShare;
        double heightShare;
        int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setContentView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelableOntheOutside(boolean cancelable) {
            cancelableOutside = cancelable;
            return this;
        }

        /** Width as a share of the screen's (0.9 = 90%). */
        public Builder setWidthByDevice(double share) {
            widthShare = share;
            return this;
        }

        public Builder setHeightByDevice(double share) {
            heightShare = share;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder fromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(this);
        }
    }
}
