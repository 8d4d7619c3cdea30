package net.garrimex.ui.cs;

import net.garrimex.data.model.rpa.msg.base.Message;

/** What the live chat's bottom views report to the chat page. */
public interface IServiceEventListener {
    /** The user sent a message (again with its new status once a file's upload ends). */
    void onUserAction(Message message);

    /** The user passed on rating the conversation (the rating gate's button in skip mode). */
    void onUserSkipEvaluation();

    /** The user asked for a new conversation (the rating gate's button once rated). */
    void onNewConversationStarted();
}
