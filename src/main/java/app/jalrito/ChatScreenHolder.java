/*
 * Holds one DiscoverFragment reference in a single final field.
 */
package app.jalrito;

public final class ChatScreenHolder {
    public final DiscoverFragment fragment;

    public ChatScreenHolder(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }
}
