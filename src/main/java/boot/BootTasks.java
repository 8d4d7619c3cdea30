package boot;

/**
 * The last step of App.onCreate before the connection finder. Nothing in the code names a task
 * for it, so it has nothing to run.
 */
public final class BootTasks {
    public static void run() {
    }
}
