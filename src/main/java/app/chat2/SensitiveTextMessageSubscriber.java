/*
 * Sends a type 0 text message that also carries sensitive-content data as JSON under
 * sensitive_info, plus a category ID. The supplied SensitiveInfo is used when present; otherwise
 * one is built from the text. After the usual add, thread update and emit, the send result is
 * handed to TaggedDelegate with the emitter and the value 15.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.wrap.TaggedDelegate;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import com.google.gson.Gson;
import events.ChatEvent;
import model.MessageWrapper;
import sensitive.SensitiveInfo;
import sensitive.SensitiveInfoFactory;

public final class SensitiveTextMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String text;
    public final SensitiveInfo sensitiveInfo;
    public final int categoryId;
    public final Thread thread;

    public SensitiveTextMessageSubscriber(MessageBuilder factory, String messageId, String text, SensitiveInfo sensitiveInfo, int categoryId, final Thread thread) {
        this.factory = factory;
        this.messageId = messageId;
        this.text = text;
        this.sensitiveInfo = sensitiveInfo;
        this.categoryId = categoryId;
        this.thread = thread;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage(factory, messageId);
        message.setTextString(text);
        // 0 is default text message
        message.setType(0);
        // Any exception while building or serializing the info is swallowed, so the message is
        // still added and sent, just without the sensitive_info key.
        try{
            // Passing null makes the info come from the message text; the second argument to
            // create is always null here.
            SensitiveInfo info = sensitiveInfo != null ? sensitiveInfo : SensitiveInfoFactory.create(text, null);
            message.setValueForKey(new Gson().toJson(info), "sensitive_info");
        }catch (Exception e){

        }
        message.setCategoryID(categoryId);
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        message.getText();
        MessageBuilder.sendMessage(factory, message).subscribe(
                new TaggedDelegate(messageEmitter, 15));
    }
}
