/*
 * Parses a "notify" extension from an incoming stanza and acts on it while parsing. The item
 * child's ask, jid and response attributes go into a FriendsMessageElement; a response of "accept"
 * posts a ContactAccept event and, when the sender exists locally, adds a type 8 message to that
 * contact's thread. With no response but a jid, the current user's added count goes up, the sender
 * is loaded through the XMPP user manager, a FriendsRequest event is posted and a type 7 message
 * is added. Both paths reuse the thread whose entity id equals the jid or create one, then post a
 * message event followed by a thread-created or thread-updated event on the shared event bus.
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
import events.ChatEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.xml.XmlPullParser;



import org.joda.time.DateTime;

public class FriendsMessage extends ExtensionElementProvider<FriendsMessageElement>
{
    @Override
    public FriendsMessageElement parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws org.jivesoftware.smack.xml.XmlPullParserException, java.io.IOException, org.jivesoftware.smack.parsing.SmackParsingException
    {
        // Only a parser positioned on the notify start tag is handled; anything else yields null
        // and the parser is not advanced.
        if(!TextUtils.equals(parser.getName(),"notify"))
            return null;

        FriendsMessageElement element = new FriendsMessageElement();
        do
        {
            if(parser.getEventType() == XmlPullParser.Event.START_ELEMENT)
            {
                // Attributes are read with no namespace, and an absent attribute comes back null.
                // If several item elements appear, the setters run once per item in document
                // order.
                if(TextUtils.equals(parser.getName(),"item"))
                {
                    element.setAsk(parser.getAttributeValue(null,"ask"));
                    element.setJid(parser.getAttributeValue(null,"jid"));
                    element.setResponse(parser.getAttributeValue(null,"response"));
                }
            }
            // The parser advances before the check, so the loop ends on the closing tag of the
            // notify element at initialDepth.
            parser.next();

        }while(!(parser.getEventType() == XmlPullParser.Event.END_ELEMENT && parser.getDepth() == initialDepth));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(element.toXML());
        String eId = null;
        // A non-null response decides the branch first; the jid-only branch runs just when
        // response is absent, and with neither attribute only the parsed element is returned.
        if(element.getResponse() != null)
        {
            // JidCreate normalizes the jid string; this call sits outside any try, so an invalid
            // jid makes parse throw instead of returning the element.
            eId = JidCreate.from(element.getJid()).toString();
            if(TextUtils.equals(element.getResponse(),"accept"))
            {
                // Only a locally stored user is used here, looked up with the normalized jid as
                // entity id. The ContactAccept event is posted whether or not that lookup finds
                // anyone, but the message is added only when it does.
                User user = getUserFromJid(eId);
                ChatEvent chatEvent = new ChatEvent(ChatEventType.ContactAccept, null,null);
                AppDataStore.eventBus().source().onNext(chatEvent);
                if(user != null)
                {
                    this.responseFriends(eId,user,8);
                }
            }
            else if(TextUtils.equals(element.getResponse(),"reject"))
            {

            }
        }
        else if(element.getJid() != null)
        {
            // The count rises before the sender is loaded, so it goes up even if loading later
            // fails; for example an added count of 4 becomes 5 for each such notify.
            User currentUser = AppDataStore.currentUser();
            int count = currentUser.getAddedCount() + 1;
            currentUser.setAddedCount(count);

            eId = JidCreate.from(element.getJid()).toString();
            // A null result means no thread keyed by this jid exists yet, and addFriendsRequest
            // then creates one.
            Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, eId);
            try
            {
                // The raw jid is passed and normalized again inside; any failure, including a bad
                // jid, is printed and swallowed so parse still returns the element.
                this.addFriendsRequest(element.getJid(),thread);
            }
            catch(Throwable t)
            {
                t.printStackTrace();
            }
        }

        return element;
    }
    //add friends requst
    private void addFriendsRequest(String userJid, final Thread thread) throws XmppStringprepException
    {
        Observable<User> userObservable = XMPPManager.shared().userManager.loadUserFromJid(JidCreate.from(userJid));
        userObservable.firstOrError().subscribe(new BiConsumer<User, Throwable>() {
            @Override
            public void accept(final User user, Throwable throwable) throws Exception
            {
                // Nothing is posted on failure or a null user, so the FriendsRequest event appears
                // only after the sender has loaded.
                if(throwable != null || user == null)
                {
                    if(throwable != null)
                        throwable.printStackTrace();
                    return;
                }
                List<User> userList = new ArrayList<>();
                userList.add(user);

                ChatEvent event = new ChatEvent(ChatEventType.FriendsRequest, null,null);
                AppDataStore.eventBus().source().onNext(event);

                if(thread == null)
                {
                    // The new thread's sole member is the loaded user, and that user's entity id
                    // is passed as the thread key.
                    Observable<Thread> threadObservable = AppDataStore.threadManager().createThread(user.getEntityID(), userList);
                    // 1: run on success, 0: run on error
                    Observable<Thread> successObservable = threadObservable.doOnNext(new Consumer<Thread>() {
                        @Override
                        public void accept(Thread thread) throws Exception {
                            if (thread != null) {
                                Message message = newFriendsMessage(user,7);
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
                    // Subscribing is what starts the thread creation; without it the chain above
                    // would never run. Errors from creation reach only the second consumer, which
                    // prints them.
                    errorObservable.subscribe(new Consumer<Thread>() {
                        @Override
                        public void accept(Thread thread) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    });
                }
                else
                {
                    // With an existing thread the message is added at once and a thread-updated
                    // event is posted instead of thread-created.
                    Message message = newFriendsMessage(user,7);
                    thread.addMessage(message);

                    ChatEvent messageEvent = ChatEvent.forMessage(message.getThread(), message);
                    AppDataStore.eventBus().source().onNext(messageEvent);

                    AppDataStore.eventBus().source().onNext(ChatEvent.threadUpdated(thread));
                }
            }
        });

    }
    //friends response
    private void responseFriends(String userJid,final User user,final int type)
    {
        final Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, userJid);

        if(user != null)
        {
            List<User> userList = new ArrayList<>();
            userList.add(user);

            if (thread == null)
            {
                // Same creation chain as in addFriendsRequest, with the caller's type in place of
                // 7.
                Observable<Thread> threadObservable = AppDataStore.threadManager().createThread(user.getEntityID(), userList);
                // 1: run on success, 0: run on error
                Observable<Thread> successObservable = threadObservable.doOnNext(new Consumer<Thread>() {
                    @Override
                    public void accept(Thread thread) throws Exception {
                        if (thread != null) {
                            Message message = newFriendsMessage(user,type);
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
                errorObservable.subscribe(new Consumer<Thread>() {
                    @Override
                    public void accept(Thread thread) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
            else
            {
                Message message = newFriendsMessage(user,type);
                thread.addMessage(message);

                ChatEvent event = ChatEvent.forMessage(message.getThread(), message);
                AppDataStore.eventBus().source().onNext(event);

                AppDataStore.eventBus().source().onNext(ChatEvent.threadUpdated(thread));
            }
        }
    }
    //create message
    private Message newFriendsMessage(User user,int type)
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
        return message;
    }
    /**
     * Returns null when no user with this entity id is stored locally; nothing is fetched from the
     * server.
     */
    private User getUserFromJid(String userJid)
    {
        User localUser = DaoCore.fetchEntityWithEntityID(User.class, userJid);
        return localUser;
    }

}
