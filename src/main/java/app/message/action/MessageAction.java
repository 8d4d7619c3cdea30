package app.message.action;

import app.chat.message.ChatMessage;
import session.ChatSession;

/**
 * One popup menu entry. Subclasses decide what execute does with the message.
 */
public abstract class MessageAction {

    /**
     * 菜单项名称
     */
    public final String label;

    public MessageAction(String label) {
        this.label = label;
    }

    /**
     * 对消息项执行相关操作
     *
     * @param session 当前会话
     * @param message 消息项
     */
    public abstract void execute(ChatSession session, ChatMessage message);
}
