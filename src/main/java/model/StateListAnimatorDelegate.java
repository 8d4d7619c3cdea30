package model;

/**
 * Slot of the statelistanimator views for a state-list animator helper; the views create none.
 */
public final class StateListAnimatorDelegate {
}
