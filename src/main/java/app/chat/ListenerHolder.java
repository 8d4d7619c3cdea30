/*
 * Holds the mutable list that MessageConsumer walks, casting each entry to MessageListener.
 */
package app.chat;

import java.util.ArrayList;

public final class ListenerHolder {

    public ArrayList listeners;
}
