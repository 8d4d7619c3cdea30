package com.obnotro.livchat.module.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.chat.MessageUtils;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.Thread;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads one page of the chat screen's messages: the newest 30 of the thread (kind 3, a reload), or
 * the 30 before a message already shown (a load-more page). The page is emitted as chat messages,
 * oldest first; the signed-in user's messages still marked as sending are then failed ones.
 */
public final class ChatTask implements ObservableOnSubscribe<Object> {
    public static final int PAGE_SIZE = 30;

    public final int kind;
    public final MessageUtils messageUtils;
    public final Thread thread;
    public final Message before;
    public final String sender;

    public ChatTask(int kind, MessageUtils messageUtils, Thread thread) {
        this(kind, messageUtils, null, thread, null);
    }

    public ChatTask(MessageUtils messageUtils, Message before, Thread thread, String sender) {
        this(0, messageUtils, before, thread, sender);
    }

    private ChatTask(int kind, MessageUtils messageUtils, Message before, Thread thread, String sender) {
        this.kind = kind;
        this.messageUtils = messageUtils;
        this.before = before;
        this.thread = thread;
        this.sender = sender;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        List<Message> page = new ArrayList<>();
        if (thread != null && thread.getId() != null) {
            QueryBuilder<Message> query = DaoCore.daoSession.getMessageDao().queryBuilder()
                    .where(MessageDao.Properties.ThreadId.eq(thread.getId()));
            if (before != null && before.getDateMillis() != null) {
                query.where(MessageDao.Properties.Date.lt(before.getDateMillis()));
            }
            page = query.orderDesc(MessageDao.Properties.Date).limit(PAGE_SIZE).list();
        }
        Collections.reverse(page);
        ArrayList chatMessages = MessageUtils.convertAll(messageUtils, page);
        MessageUtils.markSendingFailed(messageUtils, chatMessages, page, sender);
        emitter.onNext(chatMessages);
        emitter.onComplete();
    }
}
