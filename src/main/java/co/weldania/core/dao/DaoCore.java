package co.weldania.core.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;
import java.util.Random;

import entity.DaoEntity;

/**
 * The app's local store of users, threads and messages, opened by App.initCoreComponents and, for
 * each account that signs in, that account's own (openForUser).
 */
public class DaoCore {
    public static final String DB_NAME = "weldania-chat-db";

    public static DaoSession daoSession;

    private static Context context;

    /** The name of the database open now. */
    private static String openName;

    public static void init(Context context) {
        DaoCore.context = context.getApplicationContext();
        if (daoSession == null) {
            open(DB_NAME);
        }
    }

    /**
     * Opens the store of the account that signs in, one database an account: a thread's entity ID
     * is the peer's JID and the thread list leaves out only the signed-in user's link, so an
     * account's threads stay out of the store that another account on the device reads.
     */
    public static synchronized void openForUser(String userEntityID) {
        if (!(DB_NAME + "-" + userEntityID).equals(openName)) {
            open(DB_NAME + "-" + userEntityID);
        }
    }

    private static void open(String name) {
        if (daoSession != null) {
            daoSession.getDatabase().close();
        }
        openName = name;
        daoSession = new DaoMaster(new XMPPDevOpenHelper(context, name).getWritableDb()).newSession();
    }

    /** A new, not yet stored instance of the entity class. */
    public static <T extends DaoEntity> T getEntityForClass(Class<T> c) {
        try {
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(c.getName(), e);
        }
    }

    /** Stores a new entity (the database gives it its id) and returns it. */
    public static <T extends DaoEntity> T createEntity(T entity) {
        daoSession.insert(entity);
        return entity;
    }

    public static <T extends DaoEntity> T updateEntity(T entity) {
        daoSession.update(entity);
        return entity;
    }

    public static <T extends DaoEntity> T fetchEntityWithEntityID(Class<T> c, Object entityID) {
        AbstractDao<T, ?> dao = (AbstractDao<T, ?>) daoSession.getDao(c);
        for (Property p : dao.getProperties()) {
            if ("entityID".equals(p.name)) {
                return fetchEntityWithProperty(c, p, entityID);
            }
        }
        return null;
    }

    /** The first stored entity whose property equals the value, or null. */
    public static <T> T fetchEntityWithProperty(Class<T> c, Property property, Object value) {
        AbstractDao<T, ?> dao = (AbstractDao<T, ?>) daoSession.getDao(c);
        List<T> list = dao.queryBuilder().where(property.eq(value)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** A random name of eight letters. */
    public static String generateRandomName() {
        Random random = new Random();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            name.append((char) ('a' + random.nextInt(26)));
        }
        return name.toString();
    }
}
