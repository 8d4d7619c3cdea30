package app.settings;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.User;

import entity.DaoEntity;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.greenrobot.greendao.Property;

import query.EntityQueryBuilder;
import query.FieldCondition;

public abstract class MessageQueries {

    public static final Integer[] messageTypes = {
            46
    };

    // Messages of the thread dated within [msFrom, msTo], newest first.
    public static List queryThreadMessages(long conversationId, long msFrom, long msTo)
    {
        EntityQueryBuilder queryBuilder = DaoCore.daoSession.queryBuilder(Message.class);
        queryBuilder.where(MessageDao.Properties.ThreadId.a(conversationId));
        Property date = MessageDao.Properties.Date;
        // Messages without a date or a sender are excluded. Both date bounds below are inclusive.
        queryBuilder.where(new FieldCondition(date, " IS NOT NULL"));
        Property senderId = MessageDao.Properties.SenderId;
        queryBuilder.where(new FieldCondition(senderId, " IS NOT NULL"));
        queryBuilder.where(MessageDao.Properties.Type.b(messageTypes));
        Long from = msFrom;
        FieldCondition fromCondition = new FieldCondition(date, ">=?", from);
        Long to = msTo;
        queryBuilder.where(fromCondition, new FieldCondition(date, "<=?", to));
        queryBuilder.orderBy(" DESC", date);

        List queryResult = queryBuilder.list();
        // Never returns null: a null query result becomes an empty list.
        if (queryResult == null)
            queryResult = new ArrayList<>(0);

        return queryResult;
    }

    /**
     * Returns the stored user with this entity ID, or creates and persists one when none exists.
     */
    public static DaoEntity getOrCreateUser(String id)
    {
        DaoEntity user = DaoCore.fetchEntityWithEntityID(User.class, id);
        if(user == null) {
            user = DaoCore.getEntityForClass(User.class);
            if(id != null)
                user.setEntityID(id);
            else {
                user.setEntityID(id.toString());
                Logger.error("ERROR!!! The entity must always be a string");
            }
            user = DaoCore.createEntity(user);
        }
        return user;
    }
}
