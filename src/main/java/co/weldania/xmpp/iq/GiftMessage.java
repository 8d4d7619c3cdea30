/*
 * Parses a "gift-service" extension and, when it names a sender and a gift, records a gift message
 * in that sender's thread during parsing. The action attribute is mapped onto GiftIQ.ActionType,
 * while gift-info supplies the from jid and gift id. The sender is loaded through the XMPP user
 * manager; if that yields no user, a local user with the jid as entity id is fetched or created
 * instead. A type 13 message carrying the gift id is then added to the existing thread or to a
 * newly created one, followed by message and thread events on the shared event bus.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import app.analytics.AppDataStore;




import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import org.jxmpp.jid.impl.JidCreate;

import org.jxmpp.stringprep.XmppStringprepException;

import events.ChatEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.xml.XmlPullParser;


import logging.Logger;


import org.joda.time.DateTime;

public class GiftMessage extends ExtensionElementProvider<GiftMessageExtensionElement>
{
    @Override
    public GiftMessageExtensionElement parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws org.jivesoftware.smack.xml.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.parsing.SmackParsingException
    {
        // Anything other than the gift-service start tag yields null without moving the parser.
        if(!TextUtils.equals(parser.getName(),"gift-service"))
            return null;

        GiftMessageExtensionElement element = new GiftMessageExtensionElement();
        do
        {
            if(parser.getEventType() == XmlPullParser.Event.START_ELEMENT)
            {
                String tagName = parser.getName();
                if(TextUtils.equals(tagName,"gift-service"))
                {
                    String action = parser.getAttributeValue(null, "action");
                    if (action != null)
                    {
                        // valueOf needs the exact, case-sensitive constant name; any other text
                        // throws IllegalArgumentException out of parse.
                        element.setActionType(GiftIQ.ActionType.valueOf(action));
                    }
                }
                else if(TextUtils.equals(tagName,"gift-info"))
                {
                    String from = parser.getAttributeValue(null,"from");
                    String giftId = parser.getAttributeValue(null,"gift");
                    // Sender and gift id are stored only as a pair, so a gift-info lacking either
                    // leaves both unset and no message is made.
                    if(from != null && giftId != null)
                    {
                        element.setGiftFrom(from);
                        element.setGiftId(giftId);
                    }
                }
            }
            parser.next();

        }while(parser.getDepth() != initialDepth);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(element.toXML());

        if((element.getGiftFrom() != null) && (element.getGiftId() != null))
        {
            // Thread lookup and user lookup both key on the same normalized jid string.
            Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, JidCreate.from(element.getGiftFrom()).toString());
            String eId = JidCreate.from(element.getGiftFrom()).toString();
            try {
                // Failures while loading the sender are printed and swallowed, so the parsed
                // element is returned regardless.
                GiftMessage.this.getGiftMessage(eId, element.getGiftId(), thread);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return element;
    }

    private void getGiftMessage(String userJid, final String  giftId, final Thread thread) throws XmppStringprepException
    {
        String id = userJid;
        Observable<User> userObservable = XMPPManager.shared().userManager.loadUserFromJid(JidCreate.from(userJid));
        // With the BiConsumer form the user is null whenever loading fails, and the throwable is
        // not checked, so an error also falls through to the local fallback below.
        userObservable.firstOrError().subscribe(new BiConsumer<User, Throwable>() {
            @Override
            public void accept(final User user, Throwable throwable) throws Exception
            {
                List<User> userList = new ArrayList<>();
                User responseUser = user;
                if (user == null)
                {
                    Class entityClass = User.class;
                    String entityID = id;
                    // The fallback looks for a stored user whose entity id is the jid; if none
                    // exists, a new entity with that id is created and persisted, so a gift from
                    // an unknown sender still gets a user record.
                    User entity = (User) DaoCore.fetchEntityWithEntityID(entityClass, entityID);
                    if (entity == null)
                    {
                        entity = DaoCore.getEntityForClass(User.class);
                        if (entityID != null)
                        {
                            entity.setEntityID(entityID);
                        }
                        else {
                            entity.setEntityID(entityID.toString());
                            Logger.error("ERROR!!! The entity must always be a string");
                        }

                        entity = DaoCore.createEntity(entity);
                    }
                    responseUser = entity;
                }

                if (responseUser == null) {
                    return;
                }

                userList.add(responseUser);

                if(thread == null)
                {
                    // Copied to a final variable so the doOnNext consumer can capture it.
                    final User finalResponseUser = responseUser;
                    Observable<Thread> threadObservable = AppDataStore.threadManager().createThread(responseUser.getEntityID(), userList);
                    // 1: run on success, 0: run on error
                    Observable<Thread> successObservable = threadObservable.doOnNext(new Consumer<Thread>() {
                        @Override
                        public void accept(Thread thread) throws Exception {
                            if (thread != null) {
                                // Type 13 messages carry the gift id; the message event is posted
                                // before the thread-created event.
                                Message message = newFriendsMessage(finalResponseUser,13, giftId);
                                thread.addMessage(message);

                                ChatEvent event = ChatEvent.forMessage(message.getThread(), message);
                                AppDataStore.eventBus().source().onNext(event);

                                AppDataStore.eventBus().source().onNext(ChatEvent.threadCreated(thread));
                            }
                        }
                    });
                    Observable<Thread> errorObservable = successObservable.doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception
                        {

                        }
                    });
                    // The subscription starts thread creation; creation errors are logged through
                    // Logger rather than printed.
                    errorObservable.subscribe(new Consumer<Thread>() {
                        @Override
                        public void accept(Thread thread) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable != null) {
                                Logger.error("Gift thread creation failed: " + throwable.getLocalizedMessage());
                            }
                        }
                    });
                }
                else
                {
                    // An existing thread gets the message directly and a thread-updated event
                    // instead of thread-created.
                    Message message = newFriendsMessage(responseUser,13, giftId);
                    thread.addMessage(message);

                    ChatEvent event = ChatEvent.forMessage(message.getThread(), message);
                    AppDataStore.eventBus().source().onNext(event);

                    AppDataStore.eventBus().source().onNext(ChatEvent.threadUpdated(thread));
                }
            }
        });

    }
    /**
     * Same construction as the friends message builder, plus the gift id stored under the
     * "gift-id" key; setValueForKey takes the value first and the key second.
     */
    private Message newFriendsMessage(User user,int type,String giftId)
    {
        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(user);
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        String rId = UUID.randomUUID().toString();
        message.setEntityID(rId);
        message.setType(type);
        message.setValueForKey(giftId,"gift-id");
        return message;
    }

}
