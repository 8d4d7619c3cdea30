/*
 * Builds the five entity DAOs over one database and registers each under its entity class. This
 * lets the generic session calls (insert, update, getDao by class) reach the right DAO. Each DAO
 * gets its own copy of the master's config, set to the identity scope the session was created
 * with.
 */
package co.weldania.core.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, sharing an identity scope so that a row loaded twice is one object.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;
    private final ThreadDao threadDao;
    private final MessageDao messageDao;
    private final UserThreadLinkDao userThreadLinkDao;
    private final VideoHistoryInfoDao videoHistoryInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        threadDao = new ThreadDao(config(daoConfigMap, ThreadDao.class, type), this);
        messageDao = new MessageDao(config(daoConfigMap, MessageDao.class, type), this);
        userThreadLinkDao = new UserThreadLinkDao(config(daoConfigMap, UserThreadLinkDao.class, type), this);
        videoHistoryInfoDao = new VideoHistoryInfoDao(config(daoConfigMap, VideoHistoryInfoDao.class, type), this);
        // DaoCore's getDao(c), insert and update resolve against these mappings; an entity class
        // missing here has no DAO in this session.
        registerDao(User.class, userDao);
        registerDao(Thread.class, threadDao);
        registerDao(Message.class, messageDao);
        registerDao(UserThreadLink.class, userThreadLinkDao);
        registerDao(VideoHistoryInfo.class, videoHistoryInfoDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The master's config is cloned before initIdentityScope gives it a scope. That way the
        // scope belongs to this session and is not shared with other sessions made from the same
        // master.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ThreadDao getThreadDao() {
        return threadDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public UserThreadLinkDao getUserThreadLinkDao() {
        return userThreadLinkDao;
    }

    public VideoHistoryInfoDao getVideoHistoryInfoDao() {
        return videoHistoryInfoDao;
    }
}
