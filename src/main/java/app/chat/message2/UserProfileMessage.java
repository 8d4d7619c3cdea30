package app.chat.message2;

import app.chat.message.ChatMessage;
import com.obnotro.livchat.model.UserProfile;

/**
 * Chat message that carries a single user profile object.
 */
public final class UserProfileMessage extends ChatMessage {
    // Read by the message rows.
    public UserProfile user;

    public UserProfile userProfile;
}
