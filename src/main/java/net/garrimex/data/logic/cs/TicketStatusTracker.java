package net.garrimex.data.logic.cs;

/** Whether the user has a live customer-service conversation going. */
public final class TicketStatusTracker {
    public static boolean isTicketActive;

    private TicketStatusTracker() {
    }
}
