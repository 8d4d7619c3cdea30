/*
 * Immutable chat message value; the constructor takes the name first and the timestamp second.
 */
package model2;

public final class Message2 {
    public final long timestamp;
    public final String name;
    public final String text;

    public Message2(String name, long timestamp, String text) {
        this.timestamp = timestamp;
        this.name = name;
        this.text = text;
    }
}
