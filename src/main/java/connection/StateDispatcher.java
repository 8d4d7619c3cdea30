package connection;

import java.util.ArrayList;

/**
 * The last connection state seen and the screens to tell when it changes.
 */
public final class StateDispatcher {
    public final int kind;
    public Object state;
    public final ArrayList listeners = new ArrayList();

    public StateDispatcher(int kind) {
        this.kind = kind;
    }
}
