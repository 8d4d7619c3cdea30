package app.config2;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

public abstract class AppConstants {
    /**
     * This is evaluated at class load, so App.instance must already exist when any field here is
     * first used.
     */
    public static final String appName = App.instance.getString(R.string.app_name);

    static {
        // result unused; the call is kept for its side effect
        App.instance.getCacheDir().getAbsolutePath();
    }

    public static final Integer maxRetries = 2;
    public static final Integer minRetries = 1;
    public static final Integer maxConcurrent = 2;
    public static final Integer minConcurrent = 1;
    public static final int defaultColumns = 1;
    public static final int pageColumns = 2;
    public static final int gridSpan = 3;
    public static final int defaultSelection = 1;
    public static final int pageSize = 2;
    public static final Integer defaultPosition = 0;
    /** The tag of the call screen's emoji overlay (view_image_view), compared by identity. */
    public static final Integer EMOJI_VIEW_TAG = Integer.valueOf(R.layout.view_image_view);
}
