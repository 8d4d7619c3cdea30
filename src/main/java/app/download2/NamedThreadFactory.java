/*
 * Creates threads named by the prefix plus a per-factory counter, in the thread group of the
 * thread that built the factory.
 */
package app.download2;

import androidx.activity.i;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * The counter starts at 1, so the first thread's name ends in "1".
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public final ThreadGroup group;

    public final String namePrefix;

    static {
        new AtomicInteger(1);
    }

    public NamedThreadFactory(String str) {
        this.group = Thread.currentThread().getThreadGroup();
        int mode = NetConstants.mode;
        this.namePrefix = i.p("FileDownloader-", str);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.namePrefix);
        AtomicInteger atomicInteger = this.threadNumber;
        // getAndIncrement is atomic, so concurrent calls get distinct numbers.
        sb2.append(atomicInteger.getAndIncrement());
        // A stack size of 0 leaves the stack size to the JVM default.
        Thread thread = new Thread(this.group, runnable, sb2.toString(), 0L);
        // New threads inherit daemon status and priority from the calling thread, so both are
        // reset here to non-daemon and Thread.NORM_PRIORITY (5).
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}
