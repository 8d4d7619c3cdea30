/*
 * Holds two counts and a ReactionType, all fixed at construction.
 */
package app.reaction;

public final class ReactionEntry {
    public final int count, total;
    public final ReactionType type;

    public ReactionEntry(int count, int total, ReactionType type) {
        this.count = count;
        this.total = total;
        this.type = type;
    }
}
