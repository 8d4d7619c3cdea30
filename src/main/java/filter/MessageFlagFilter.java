package filter;

import backoff.ExponentialBackoff;

/**
 * NotifyManager's name for the chat-event filter that passes the events carrying what its bits
 * (flags.MessageFlags) name: the same filter as backoff.ExponentialBackoff.
 */
public class MessageFlagFilter extends ExponentialBackoff {
    public MessageFlagFilter(int mask) {
        super(mask);
    }
}
