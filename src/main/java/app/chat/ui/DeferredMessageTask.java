/*
 * Serves two roles chosen by what the constructor receives. As a TranslationListener the five
 * fields hold a ChatEntryPresenter, TextCallback, binding, FrameLayout and Activity, and the frame
 * is placed to the left of the reported point. As an ObjFunction they hold the sender jid, text,
 * web URL, image URL and title, and apply builds a local message from that sender and adds it to
 * the given thread. Only the method matching the stored types may be called; the other one's casts
 * fail with ClassCastException.
 */
package app.chat.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import app.analytics.AppDataStore;
import events.ChatEvent;
import app.functional.ObjFunction;
import org.joda.time.DateTime;
import callback.TextCallback;
import com.obnotro.livchat.module.activities.view.TranslationListener;
import com.obnotro.livchat.utility.DeviceUtils;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;


import java.util.UUID;

public final class DeferredMessageTask implements TranslationListener, ObjFunction {
    public final Object sender;
    public final Object text;
    public final Object link;
    public final Object image;
    public final Object title;

    public DeferredMessageTask(Object sender, Object text, Object link, Object image, Object title) {
        this.sender = sender;
        this.text = text;
        this.link = link;
        this.image = image;
        this.title = title;
    }

    @Override // com.obnotro.livchat.module.activities.view.TranslationListener
    public void onTranslationChanged(float x, float y) {
        ChatEntryPresenter chatEntryPresenter = (ChatEntryPresenter) this.sender;
        TextCallback textCallback = (TextCallback) this.text;
        androidx.databinding.ViewDataBinding binding = (androidx.databinding.ViewDataBinding) this.link;
        FrameLayout frameLayout = (FrameLayout) this.image;
        Activity activity = (Activity) this.title;
        if (textCallback != null) {
            if (chatEntryPresenter.shown) {
                chatEntryPresenter.hideEntry(textCallback, binding);
            }
        }
        // Subtracts the frame's own width so its right edge sits at x, e.g. x = 300 and width 120
        // give 180.
        frameLayout.setX(x - ((float) frameLayout.getWidth()));
        frameLayout.setY(y + DeviceUtils.dipToPixelsFloat(activity, 20.0f));
    }

    @Override // app.functional.ObjFunction
    public Object apply(Object obj) {
        String senderJid = (String) this.sender;
        String messageText = (String) this.text;
        String webUrl = (String) this.link;
        String imageUrl = (String) this.image;
        String messageTitle = (String) this.title;
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        User user = DaoCore.fetchEntityWithEntityID(User.class, senderJid);
        // A user missing from DaoCore is loaded from its jid; if that also yields null, no message
        // is made and the thread is returned unchanged.
        if (user == null) {
            user = AppDataStore.users().loadUserFromJid(senderJid);
        }
        if (user != null) {
            Message entity = new Message();
            DaoCore.createEntity(entity);
            entity.setSender(user);
            entity.setStatus(2);
            entity.setTextString(messageText);
            entity.setDelivered(0);
            entity.setDate(new DateTime(System.currentTimeMillis()));
            entity.setEntityID(UUID.randomUUID().toString());
            entity.setType(302);
            entity.setIsRead(Boolean.FALSE);
            // A failure while storing these key values is only printed; the message is still added
            // to the thread.
            try {
                entity.setValueForKey(webUrl, "webUrl");
                entity.setValueForKey(imageUrl, "imageUrl");
                entity.setValueForKey(messageTitle, "messageTitle");
                entity.setValueForKey(messageText, "messageText");
            } catch (Exception e) {
                e.printStackTrace();
            }
            thread.addMessage(entity);
            // Two events go out in order, thread updated then message added, the second using the
            // thread the entity now reports.
            AppDataStore.events().source().onNext(ChatEvent.threadUpdated(thread));
            AppDataStore.events().source().onNext(ChatEvent.messageAdded(entity.getThread(), entity));
        }
        return thread;
    }
}
