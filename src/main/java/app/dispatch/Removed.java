/*
 * Wraps the ListNode given as cause; toString prints it as Removed[cause].
 */
package app.dispatch;

public final class Removed {

    @Override
    public final String toString() {
        return "Removed[" + cause + "]";
    }

    public final ListNode cause;

    public Removed(ListNode cause) {
        this.cause = cause;
    }
}
