/*
 * Turns a loaded chat thread into a locally added answer message: it finds a participant other
 * than the current user, builds and attaches a message carrying the answer text, step and
 * identify_name, and announces it on the event bus. It then converts the message for display,
 * translates it when translatable, and hands it to the holder's fragment. The thread is returned
 * unchanged so it can serve as a map step.
 */
package chat.answer;

import android.text.TextUtils;

import chat.answer.StoryLineHolder;

import app.analytics.AppDataStore;
import app.chat.MessageMapper;
import app.chat.message.ChatMessage;
import app.chat.message2.TranslatableMessageBase;
import app.translate.TranslationManager;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;

import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;

import events.ChatEvent;

import java.util.Iterator;
import java.util.UUID;

import app.functional.ObjFunction;

import app.account.AccountManager;

import session.ChatSession;

import org.joda.time.DateTime;

public final class QuestionSender implements ObjFunction {

    public final String text;
    public final int step;
    public final String identifyName;
    public final StoryLineHolder fragmentHolder;

    public QuestionSender(String text, int step, String identifyName, StoryLineHolder fragmentHolder) {
        this.text = text;
        this.step = step;
        this.identifyName = identifyName;
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final Object apply(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        // A null thread, or one whose users all have the current account's id, adds nothing and is
        // returned as is.
        if (thread != null) {
            User receiver = null;
            Iterator<User> it = thread.getUsers().iterator();
            while (it.hasNext()) {
                User user = it.next();
                if (!TextUtils.equals(user.getEntityID(), AccountManager.getCurrentJid())) {
                    receiver = user;
                    break;
                }
            }
            if (receiver != null) {
                Message message = new Message();
                DaoCore.createEntity(message);
                message.setSender(AppDataStore.getCurrentUser());
                message.setStatus(2);
                message.setTextString(text);
                message.setDelivered(0);
                message.setDate(new DateTime(System.currentTimeMillis()));
                message.setEntityID(UUID.randomUUID().toString());
                message.setType(0);
                message.setCategoryID(1);
                // Created already read; step is stored as text, so step 3 becomes "3".
                message.setValueForKey(String.valueOf(step), "step");
                message.setValueForKey(identifyName, "identify_name");
                message.setIsRead(Boolean.valueOf(true));
                thread.addMessage(message);
                // The message event goes out before the thread event, so listeners see the new
                // message before the thread refresh.
                ChatEvent event = ChatEvent.ofMessage(message.getThread(), message);
                AppDataStore.getEventBus().source().onNext(event);
                ChatEvent event2 = ChatEvent.ofThread(thread);
                AppDataStore.getEventBus().source().onNext(event2);
                ChatMessage convert;
                try {
                    convert = MessageMapper.convert(event.message);
                } catch (Exception unused) {
                    // If conversion fails, the message stays stored and announced, but the
                    // fragment is not updated.
                    return thread;
                }
                MessageUserFragment fragment = fragmentHolder.fragment;
                try {
                    if (convert instanceof TranslatableMessageBase) {
                        ChatSession threadHolder = fragment.threadHolder;
                        // Without a session or a profile the language step is skipped, but
                        // translation still runs.
                        if (threadHolder != null) {
                            UserProfile userProfile = threadHolder.userProfile;
                            if (userProfile != null) {
                                ((TranslatableMessageBase) convert).setText(userProfile.getLanguage());
                            }
                        }
                        TranslationManager instance = TranslationManager.getInstance();
                        instance.translate((TranslatableMessageBase) convert);
                    }
                    // Any exception from translation or the fragment update is swallowed; the
                    // thread is still returned.
                    fragment.onThreadUpdated(event.thread, convert);
                } catch (Exception unused) {
                }
            }
        }
        return thread;
    }
}
