/*
 * Session event kinds; getNumber returns each one's fixed integer code, 0 for unknown and 1 for
 * start.
 */
package app.session3;

import ea.EnumLite;

public enum EventType2 implements EnumLite {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);
    
    private final int number;

    EventType2(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
