/*
 * Bulk helpers over chat lists. convertAll maps stored Messages to ChatMessage holders through
 * MessageMapper.convert, keeping their order. markSendingFailed flips one sender's still-sending
 * holders to failed and, when any changed, persists the message list through a Completable over
 * MessageListSource.
 */
package app.chat;

import app.chat.message.ChatMessage;
import app.chat.message.SendStatus;
import io.reactivex.Completable;
import co.weldania.core.dao.Message;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import taskcallbacks.ThreadListLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageUtils {

    public static ArrayList convertAll(MessageUtils messageUtils, List messages) {
        ArrayList chatMessages = new ArrayList<>();
        Iterator iterator = messages.iterator();

        // A null entry converts to null and is still added, so the result matches the input in
        // size and order.
        while(iterator.hasNext()) {
            Message message = (Message)iterator.next();
            ChatMessage chatMessage = MessageMapper.convert(message);
            chatMessages.add(chatMessage);
        }

        return chatMessages;
    }

    public static void markSendingFailed(MessageUtils messageUtils, ArrayList chatMessages, List messages, final String sender) {
        boolean changed = false;
        // Nothing happens for an empty messages list or a null sender; only the size of messages
        // is checked here, and the scan itself runs over chatMessages.
        if (messages.size() > 0) {
            if (sender != null) {
                Iterator iterator = chatMessages.iterator();

                while(iterator.hasNext()) {
                    ChatMessage chatMessage = (ChatMessage)iterator.next();
                    if (chatMessage != null && chatMessage.getMessage() != null && chatMessage.getMessage().getSender() != null && sender.equals(chatMessage.getMessage().getSender().getEntityID()) && chatMessage.sendStatus == SendStatus.Sending) {
                        chatMessage.sendStatus = SendStatus.SendFailed;
                        // Status 3 is what MessageMapper.convert reads back as SendFailed.
                        chatMessage.getMessage().setStatus(3);
                        changed = true;
                    }
                }

                if (changed) {
                    // When the Completable runs, every entry of messages, not of chatMessages, is
                    // written through DaoCore.updateEntity; the 0 is MessageListSource's mode.
                    app.rx.RxUtils.subscribeOnMain(Completable.create(new MessageListSource(messages, 0)), new BillingManager2(4), new ThreadListLoader(11));
                }

            }
        }
    }
}
