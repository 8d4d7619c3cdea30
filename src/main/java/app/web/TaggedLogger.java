/*
 * Holds a tag, level and threshold for a message. warn writes to the Android log only when
 * threshold is at most 3. toString gives an error-code form when level is 0.
 */
package app.web;

import android.util.Log;

public final class TaggedLogger {
    public final int level;
    public final int threshold;
    public final String tag;

    public TaggedLogger(int level, String tag, int threshold) {
        this.level = threshold;
        this.threshold = level;
        this.tag = tag;
    }

    public TaggedLogger(String tag) {
        // Level 1 makes toString use the default object text; threshold Log.DEBUG (3) lets warn
        // log.
        this.level = 1;
        this.threshold = Log.DEBUG;
        this.tag = tag;
    }

    public void warn(String message) {
        if (threshold <= 3) {
            Log.w(tag, message);
        }
    }

    @Override
    public String toString() {
        switch (level) {
            case 0:
                return "errorCode:" + threshold + "; detail:" + tag;
            default:
                return super.toString();
        }
    }
}
