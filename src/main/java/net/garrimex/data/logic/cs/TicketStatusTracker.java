package net.garrimex.data.logic.cs;

/**
 * Where the user's live customer-service conversation stands, as the server last said: with the
 * bot, waiting for or served by an agent, wrapping up (the agent closed it; the rating is asked),
 * or none. hasAssignedToSpecificAgent is set once a named agent takes it, until a new one starts.
 */
public final class TicketStatusTracker {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_BOT = 1;
    public static final int STATUS_AGENT = 2;
    public static final int STATUS_WRAPPING_UP = 3;

    public static boolean isTicketActive;
    public static boolean hasAssignedToSpecificAgent;
    private static int ticketStatus = STATUS_NONE;

    private TicketStatusTracker() {
    }

    /** The server's status word for the conversation: "bot", "queued"/"serving", "finished", else none. */
    public static void updateTicketStatus(String status) {
        int next = "bot".equals(status) ? STATUS_BOT
                : "queued".equals(status) || "serving".equals(status) ? STATUS_AGENT
                : "finished".equals(status) ? STATUS_WRAPPING_UP : STATUS_NONE;
        if ((next == STATUS_BOT || next == STATUS_AGENT) && !isTicketActive) {
            // A conversation that starts again starts without an assigned agent.
            hasAssignedToSpecificAgent = false;
        }
        ticketStatus = next;
        isTicketActive = next == STATUS_BOT || next == STATUS_AGENT;
    }

    public static boolean isTicketServingByAgent() {
        return ticketStatus == STATUS_AGENT;
    }

    public static boolean isTicketWrappingUp() {
        return ticketStatus == STATUS_WRAPPING_UP;
    }
}
