package app.player;

import y7.p_2;
import y7.s_2;

/**
 * Every callback is a no-op; it only satisfies p_2.
 */
public final class EmptyVideoListener implements p_2 {
    @Override
    public void B(int w, int h) {
    }

    @Override
    public void u() {
    }

    @Override
    public void y(s_2 surfaceSize) {
    }
}
