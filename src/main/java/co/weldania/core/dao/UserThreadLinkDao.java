/*
 * Maps UserThreadLink rows to USER_THREAD_LINK. Thread.getUsers reads the links for a thread by
 * ThreadId in Id order and loads each user. Thread.addUser counts the matching rows before
 * inserting, so a user is linked only once per thread.
 */
package co.weldania.core.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_THREAD_LINK": which users take part in which thread.
 */
public class UserThreadLinkDao extends EntityDao<UserThreadLink> {

    public static final String TABLENAME = "USER_THREAD_LINK";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These are plain Long columns. Nothing here ties them to USER or THREAD rows, so a link
         * can outlive either one, and getUsers skips users that no longer load.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ThreadId = new Property(2, Long.class, "threadId", false, "THREAD_ID");
    }

    public UserThreadLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, new Property[]{Properties.Id, Properties.UserId, Properties.ThreadId});
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(UserThreadLink e) {
        return new Object[]{e.getId(), e.getUserId(), e.getThreadId()};
    }

    @Override
    protected void fill(UserThreadLink e, Object[] v) {
        e.setId((Long) v[0]);
        e.setUserId((Long) v[1]);
        e.setThreadId((Long) v[2]);
    }

    @Override
    protected UserThreadLink newEntity() {
        return new UserThreadLink();
    }

    @Override
    public Long getKey(UserThreadLink entity) {
        // Returns null for a new link before its insert, which is the state in which addUser
        // inserts it.
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike the other DAOs, this one has no attachEntity override, because the link keeps no
     * session.
     */
    @Override
    protected void setKey(UserThreadLink entity, Long key) {
        entity.setId(key);
    }
}
