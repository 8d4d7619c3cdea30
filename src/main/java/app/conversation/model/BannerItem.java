package app.conversation.model;

/**
 * The like-actions banner row at the top of the conversation list (shown by LikeActionItem); it
 * carries no data of its own.
 */
public final class BannerItem {
}
