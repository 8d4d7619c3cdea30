package logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Log front: messages go to every planted tree. Nothing is logged until a tree is planted.
 */
public final class Logger {
    public static final List<DebugTree> trees = new ArrayList<>();

    public static void plant(DebugTree tree) {
        synchronized (trees) {
            trees.add(tree);
        }
    }

    public static void error(String message) {
        log(6, message);
    }

    public static void log(int priority, String message) {
        synchronized (trees) {
            for (DebugTree tree : trees) {
                tree.log(priority, message);
            }
        }
    }
}
