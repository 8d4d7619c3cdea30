package chat.conversation;

/**
 * A conversation list that the conversation updates are handed to (ConversationListConsumer).
 */
public interface ActionListener {
}
