/*
 * Lists the three reaction kinds a ReactionEntry can carry.
 */
package app.reaction;

public enum ReactionType {
    Heart,
    Thumb,
    Star
}
