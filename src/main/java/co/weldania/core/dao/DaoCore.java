package co.weldania.core.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;
import java.util.Random;

import entity.DaoEntity;

/**
 * The app's local store of users, threads and messages, opened once by App.initCoreComponents.
 */
public class DaoCore {
    public static final String DB_NAME = "weldania-chat-db";

    public static DaoSession daoSession;

    public static void init(Context context) {
        if (daoSession == null) {
            XMPPDevOpenHelper helper = new XMPPDevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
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
