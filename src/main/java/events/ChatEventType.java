package events;

/**
 * What a chat event on the app's event bus (AppDataStore) tells.
 */
public enum ChatEventType {
    ThreadAdded,
    ThreadUpdated,
    MessageAdded,
    MessageUpdated,
    TypingStateChanged,
    FriendsRequest,
    ContactAccept,
    MatchResult,
    ReconnectNotAuthorized,
    FirstLogin,
    Logout,
    PopManagerMessageDialog,
    AnchorStatusNotify,
    RankingNotify,
    ReCharge,
    /** An app command carried in {@link ChatEvent#action} (AttributionTracker: "attributionRefresh"). */
    CommonAction,
    /** A gift banner for TrumpetQueueView, carried in {@link ChatEvent#gift}. */
    Trumpet
}
