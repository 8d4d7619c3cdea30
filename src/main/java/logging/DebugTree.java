package logging;

import android.util.Log;

/**
 * Tree that writes to the system log, tagged with the name of the calling class.
 */
public class DebugTree {
    public void log(int priority, String message) {
        Log.println(priority, callerTag(), message);
    }

    public static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.startsWith("logging.")) {
                String tag = name.substring(name.lastIndexOf('.') + 1);
                int inner = tag.indexOf('$');
                return inner > 0 ? tag.substring(0, inner) : tag;
            }
        }
        return "App";
    }
}
