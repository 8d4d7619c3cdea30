/*
 * Maps User entities to the USER table. values and fill move the four columns in ordinal order,
 * and attachEntity gives each stored or loaded User this DAO's session, which User.update then
 * uses.
 */
package co.weldania.core.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends EntityDao<User> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        /**
         * Holds the whole profile as one JSON text. The DAO stores it exactly as written, and only
         * User's metaMap parses it.
         */
        public final static Property Metadata = new Property(2, String.class, "metadata", false, "METADATA");
        public final static Property LastOnline = new Property(3, Long.class, "lastOnline", false, "LAST_ONLINE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, new Property[]{Properties.Id, Properties.EntityID, Properties.Metadata, Properties.LastOnline});
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(User e) {
        // The METADATA string goes out unchanged, so a value that is not JSON is stored as it is
        // and later reads back as an empty map.
        return new Object[]{e.getId(), e.getEntityID(), e.getMetadata(), e.getLastOnline()};
    }

    @Override
    protected void fill(User e, Object[] v) {
        e.setId((Long) v[0]);
        e.setEntityID((String) v[1]);
        e.setMetadata((String) v[2]);
        // LAST_ONLINE may be null, and the cast passes null through.
        e.setLastOnline((Long) v[3]);
    }

    @Override
    protected User newEntity() {
        return new User();
    }

    @Override
    public Long getKey(User entity) {
        // Returns null for a null entity, or for a User built with the no-argument constructor
        // that has not yet been inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(User entity, Long key) {
        entity.setId(key);
    }

    @Override
    protected final void attachEntity(User entity) {
        super.attachEntity(entity);
        entity.__setDaoSession((DaoSession) session);
    }
}
