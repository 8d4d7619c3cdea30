/*
 * Tracks who is typing in each chat thread from XMPP chat-state messages and publishes a
 * TypingStateChanged event after every message. handleMessage finds the thread whose entity ID
 * equals the sender's bare JID and records or removes the sender in a per-thread map, skipping the
 * current user. It then builds the text from the remaining typists. The map belongs to the
 * instance and has no locking.
 */
package co.weldania.xmpp;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;

import app.analytics.AppDataStore;

import events.ChatEvent;
import events.ChatEventType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;

public class XMPPTypingIndicatorManager {
    /**
     * Maps a thread entity ID to the typists in that thread, keyed by user entity ID with the
     * display name as value.
     */
    private HashMap<String, HashMap<String, String>> typing;

    public XMPPTypingIndicatorManager() {
        typing = new HashMap<String, HashMap<String, String>>();
    }

    /**
     * Expects the message to carry a ChatStateExtension. The event is published even when no
     * thread matches, in which case both its thread and its text are null.
     */
    public void handleMessage(Message message, User from) {
        ChatStateExtension chatStateExtension = (ChatStateExtension) message.getExtension(ChatStateExtension.NAMESPACE);
        ChatState state = chatStateExtension.getChatState();

        String threadId = message.getFrom().asBareJid().toString();
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, threadId);

        if(from != null && !from.equals(AppDataStore.currentUser()) && thread != null) {
            // Only composing counts as typing. Any other state, such as paused or active, removes
            // the user.
            boolean compose = state.equals(ChatState.composing);
            setTyping(thread, from, compose);
        }

        String notification = thread != null ? notificationForThread(thread) : null;
        ChatEvent chatEvent = new ChatEvent(ChatEventType.TypingStateChanged);
        chatEvent.text = notification;
        chatEvent.thread = thread;
        AppDataStore.events().source().onNext(chatEvent);

    }

    /**
     * 获取当前正在输入的用户名
     */
    private String notificationForThread(Thread thread) {

        // Returns null when nobody is typing, an empty string for type 2 threads, and otherwise
        // the names joined by ", ". For example, typists X and Y build "X, Y, " and this is cut to
        // "X, Y", in HashMap iteration order.
        Map<String, String> map = typing.get(thread.getEntityID());
        Set<String> set = (map != null) ? map.keySet() : null;
        if(set == null || set.size() == 0) {
            return null;
        }

        String notification = "";

        // Threads of type 2 get no typing text
        if(thread.typeIs(2)) {
            return "";
        }

        for(String key : set) {
                notification += map.get(key) + ", ";
        }

        if (notification.length() >= 2) {
            return notification.substring(0, notification.length() - 2);
        }

        return notification;
    }


    /**
     * @param isTyping 如果正在输入，做添加操作，否则做删除操作。
     */
    private void setTyping(Thread thread, User from, boolean isTyping) {
        // Creates the inner map on first use. Removing the last typist leaves an empty inner map,
        // which notificationForThread treats the same as no entry.
        HashMap<String, String> map  = typing.get(thread.getEntityID());
        if (map == null) {
            map = new HashMap<String, String>();
            typing.put(thread.getEntityID(), map);
        }

        if(isTyping) {
            map.put(from.getEntityID(), from.getName());
        }
        else {
            map.remove(from.getEntityID());
        }
    }
}
