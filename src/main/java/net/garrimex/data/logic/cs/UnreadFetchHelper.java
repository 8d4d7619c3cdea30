package net.garrimex.data.logic.cs;

import net.garrimex.utils.SpUtil;

/** How many of the agents' chat messages the user has read on this device. */
public final class UnreadFetchHelper {
    private UnreadFetchHelper() {
    }

    public static int getLocalReadMessageCount() {
        return (int) SpUtil.getInstance().getLong("garrimex_read_message_count", 0);
    }
}
