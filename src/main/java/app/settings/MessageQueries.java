/*
 * Static query helpers over the greenDAO session held by DaoCore. One lists a thread's messages in
 * a date window, newest first. The other returns a user by entity id and creates and stores one
 * when none exists.
 */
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

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition.PropertyCondition;

public abstract class MessageQueries {

    /**
     * Only messages whose type is in this array are returned; the array is spread into an IN
     * condition.
     */
    public static final Integer[] messageTypes = {
            46
    };

    // Messages of the thread dated within [msFrom, msTo], newest first.
    public static List queryThreadMessages(long conversationId, long msFrom, long msTo)
    {
        QueryBuilder<Message> queryBuilder = DaoCore.daoSession.queryBuilder(Message.class);
        queryBuilder.where(MessageDao.Properties.ThreadId.eq(conversationId));
        Property date = MessageDao.Properties.Date;
        // Raw conditions leave out rows with a null date or sender, so every result has both.
        queryBuilder.where(new PropertyCondition(date, " IS NOT NULL"));
        Property senderId = MessageDao.Properties.SenderId;
        queryBuilder.where(new PropertyCondition(senderId, " IS NOT NULL"));
        queryBuilder.where(MessageDao.Properties.Type.in((Object[]) messageTypes));
        Long from = msFrom;
        PropertyCondition fromCondition = new PropertyCondition(date, ">=?", from);
        Long to = msTo;
        // Both bounds are inclusive and the two conditions are ANDed: with msFrom 1000 and msTo
        // 2000, dates 1000 and 2000 both match, and 2001 does not.
        queryBuilder.where(fromCondition, new PropertyCondition(date, "<=?", to));
        queryBuilder.orderDesc(date);

        List queryResult = queryBuilder.list();
        // Callers always get a list, empty when nothing matched, never null.
        if (queryResult == null)
            queryResult = new ArrayList<>(0);

        return queryResult;
    }

    public static DaoEntity getOrCreateUser(String id)
    {
        // A lookup that finds nothing returns null, which leads to a new entity being created.
        DaoEntity user = DaoCore.fetchEntityWithEntityID(User.class, id);
        if(user == null) {
            user = DaoCore.getEntityForClass(User.class);
            if(id != null)
                user.setEntityID(id);
            else {
                // A null id is still stored and an error is logged; the entity is created either
                // way.
                user.setEntityID(id);
                Logger.error("ERROR!!! The entity must always be a string");
            }
            // The created entity replaces the local reference, so the caller receives what
            // createEntity returned.
            user = DaoCore.createEntity(user);
        }
        return user;
    }
}
