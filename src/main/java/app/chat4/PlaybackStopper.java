/*
 * Sets the worker's stopped flag under the worker's own lock, then calls release after leaving
 * that lock.
 */
package app.chat4;

public final class PlaybackStopper {

    public final ChatWorker worker;

    public PlaybackStopper(ChatWorker worker) {
        this.worker = worker;
    }

    public final void stopAndRelease() {
        synchronized (this.worker) {
            this.worker.stopped = true;
        }

        this.worker.release();
    }
}
