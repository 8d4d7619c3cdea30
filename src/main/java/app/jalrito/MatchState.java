/*
 * Enumerates five match-screen states, from NORMAL through loading and result display to
 * MATCH_NO_CARD.
 */
package app.jalrito;

public enum MatchState {
    NORMAL, MATCH_LOADING,MATCH_RESULT_SHOW, MATCH_RESULT, MATCH_NO_CARD
}
