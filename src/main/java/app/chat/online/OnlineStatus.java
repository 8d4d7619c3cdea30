/*
 * Mutable status record: a status code and an offline time, defaulting to 0 and -1.
 */
package app.chat.online;

public final class OnlineStatus {
    public int status = 0;
    public long offlineTime = -1;
}
