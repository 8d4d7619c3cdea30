/*
 * Declares one no-argument refresh() callback with no result.
 */
package app.account;

public interface Refreshable {
    void refresh();
}
