/*
 * Loads the chat session list from the local database, and also supplies small callbacks whose
 * branch is chosen by the type passed to the constructor. subscribe runs two raw SQL queries over
 * threads of types 1, 2, 8 and 16, leaving out the current user. The first covers threads that
 * hold messages other than type 46, with unread counts and the latest message; the second covers
 * threads that hold none. Each row becomes a ChatSession, filtered the same way in both passes,
 * and the combined list is emitted once before completion.
 */
package taskcallbacks;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;


import co.weldania.core.dao.DaoCore;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.chat.item.ChatReceiverTextViewHolder;
import app.chat.item.ChatSendTextViewHolder;
import app.chat.message.MessageType;
import app.chat.message2.GiftMessage;
import app.chat.message2.TranslatableMessage;
import app.settings.ServiceConfig;
import gift.ReceiverGiftItem;
import gift.SendGiftItem;
import chat.item.ReceiverManagerItem;
import handler.ErrorHandler;
import session.ChatSession;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

public class ThreadListLoader implements io.reactivex.functions.Predicate, SuccessContinuation, io.reactivex.functions.Function,
        io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer, ErrorHandler {

    public final int type;

    public ThreadListLoader(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;

        switch (type) {
            case 6:
                Log.getStackTraceString(throwable);
                break;

            case 11:
                handleError(throwable);
                break;

            default:
                break;
        }
    }

    @Override
    public Object apply(Object o) {
        // Subtracts the input from 6: 0 gives 6, 4 gives 2 and 9 gives -3. A null or non-Long
        // input throws.
        return 6L - (Long) o;
    }

    public void handleError(Throwable e) {}

    @Override
    public Class getItemClass(Object o) {
        // Type 16 ignores o; type 17 expects a TranslatableMessage and any other type a
        // VoiceMessage (a sent or received gift, as MessageMapper makes type 13).
        switch (type) {
            case 16:
                return ReceiverManagerItem.class;
            case 17:
                return ((TranslatableMessage) o).messageType == MessageType.SentText ? ChatSendTextViewHolder.class : ChatReceiverTextViewHolder.class;
            default:
                return ((app.chat.message2.VoiceMessage) o).messageType == MessageType.SentGift ? SendGiftItem.class : ReceiverGiftItem.class;
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Read once and reused for every row, so both passes parse sessions against the same user
        // id and help-service jid.
        final long currentUserId = AppDataStore.getUser().getId();
        final String helpJid = ServiceConfig.instance.getXmppHelpService();

        final ArrayList sessions = new ArrayList();
        // db1 pairs each other user with their thread. db2 totals unread messages per thread by
        // summing a 0 row from read messages and a count row from unread ones: 3 unread gives 0 +
        // 3 = 3, and all read gives 0. db3 keeps the max(DATE) row per thread, which SQLite fills
        // with that newest message's columns. A thread appears only when all three match, so it
        // needs at least one message other than type 46.
        String messageQuery = "select * from (select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER " +
                ",(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in (select THREAD._id from THREAD where THREAD.TYPE in (" + 1 + "," + 2 + "," + 8 + "," + 16 + ") ) AND USER_ID is not " + AppDataStore.getUser().getId().longValue() + " ) where USER._id = USER_ID) as db1,\n" +
                "                (select THREAD_ID, SUM(UNREAD) as UNREAD from (select distinct THREAD_ID, 0 as UNREAD from MESSAGE where  MESSAGE.TYPE NOT IN (46)  AND (IS_READ is 1)  " +
                "union select distinct THREAD_ID, count(*) as UNREAD from MESSAGE where  MESSAGE.TYPE NOT IN (46)  AND (IS_READ is not 1) group by THREAD_ID) group by THREAD_ID) as db2, \n" +
                "(select max(DATE) as MAXDATE , * from (select * from MESSAGE where  MESSAGE.TYPE NOT IN (46)  AND " +
                "MESSAGE.THREAD_ID in( select THREAD._id from THREAD where THREAD.TYPE in (" + 1 + "," + 2 + "," + 8 + "," + 16 + ")) ) group by THREAD_ID) as db3 \n" +
                "where db1.THREAD_ID = db2.THREAD_ID AND db2.THREAD_ID = db3.THREAD_ID";
        // The user id is joined into the SQL text rather than bound, so no selection arguments are
        // passed.
        Cursor messageCursor = DaoCore.daoSession.getDatabase().rawQuery(messageQuery, null);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(messageCursor);

        try {
            // moveToFirst returns false on an empty result, so the loop body is skipped and
            // nothing is added.
            if (messageCursor != null && messageCursor.moveToFirst()) {
                do {
                    ChatSession chatSession = new ChatSession();
                    ChatSession.readSession(messageCursor, chatSession, currentUserId, true);
                    // A session is kept if its jid is the help service's, or if it has a profile
                    // whose jid differs from the manager jid. A session with no profile is dropped
                    // unless it is the help service.
                    if (TextUtils.equals(helpJid, chatSession.jid) || (chatSession.userProfile != null && !TextUtils.equals(chatSession.userProfile.getJId(), AccountManager.getInstance().getManagerJid()))) {
                        sessions.add(chatSession);
                    }
                } while (messageCursor.moveToNext());
            }
            // Closed as soon as it has been read; the outer finally checks isClosed, so it closes
            // again only when an exception skipped this step.
            if (messageCursor != null && !messageCursor.isClosed()) {
                messageCursor.close();
            }

            // Selects threads of the same types that have no message other than type 46. These are
            // exactly the threads the first query cannot return, so no thread is listed twice.
            String emptyThreadQuery = "select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER " +
                    ",(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in \n(select THREAD._id from THREAD where THREAD.TYPE in (" + 1 + "," + 2 + "," + 8 + "," + 16 + ") AND  THREAD._id not in \n" +
                    "              (select MESSAGE.THREAD_ID from MESSAGE WHERE  MESSAGE.TYPE NOT IN (46)  group by MESSAGE.THREAD_ID) ) AND USER_ID is not " + AppDataStore.getUser().getId().longValue() + " ) where USER._id = USER_ID";
            Cursor emptyThreadCursor = DaoCore.daoSession.getDatabase().rawQuery(emptyThreadQuery, null);
            StringBuilder sb4 = new StringBuilder();
            sb4.append("");
            sb4.append(emptyThreadCursor);

            try {
                if (emptyThreadCursor != null && emptyThreadCursor.moveToFirst()) {
                    do {
                        ChatSession chatSession2 = new ChatSession();
                        ChatSession.readSession(emptyThreadCursor, chatSession2, currentUserId, false);
                        if (TextUtils.equals(helpJid, chatSession2.jid) || (chatSession2.userProfile != null && !TextUtils.equals(chatSession2.userProfile.getJId(), AccountManager.getInstance().getManagerJid()))) {
                            sessions.add(chatSession2);
                        }
                    } while (emptyThreadCursor.moveToNext());
                }
                if (emptyThreadCursor != null && !emptyThreadCursor.isClosed()) {
                    emptyThreadCursor.close();
                }

            } finally {
                if (emptyThreadCursor != null && !emptyThreadCursor.isClosed()) {
                    emptyThreadCursor.close();
                }
            }

            sessions.size();

            // Sessions with messages come first, then empty threads, each in cursor order; the
            // list is emitted as one item and the stream then completes.
            emitter.onNext(sessions);
            emitter.onComplete();

        } finally {
            if (messageCursor != null && !messageCursor.isClosed()) {
                messageCursor.close();
            }
        }
    }

    @Override
    public Task then(Object object) {
        // The input is only cast; the continuation always yields an already completed task holding
        // TRUE.
        Void voidR = (Void) object;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public boolean test(Object prop) {
        // Type 0 passes only BusEvent instances; every other type passes everything.
        switch (type) {
            case 0:
                return bus.BusEvent.class.isInstance(prop);
            default:
                return true;
        }
    }

}
