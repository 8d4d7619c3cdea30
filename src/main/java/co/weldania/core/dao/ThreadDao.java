/*
 * Maps Thread entities to the THREAD table in the same way as the other DAOs. Properties fixes
 * ordinals 0 to 5, and values and fill convert between a Thread and an array in that order.
 * attachEntity lets a Thread's session() use this DAO's session instead of DaoCore.daoSession, so
 * getMessages, getUsers and update run against the session the thread was stored or loaded in.
 */
package co.weldania.core.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THREAD".
 */
public class ThreadDao extends EntityDao<Thread> {

    public static final String TABLENAME = "THREAD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CreationDate = new Property(4, Long.class, "creationDate", false, "CREATION_DATE");
        public final static Property CreatorEntityId = new Property(5, String.class, "creatorEntityId", false, "CREATOR_ENTITY_ID");
    }

    public ThreadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The properties are passed straight in ordinal order, so any new property must go into
        // this list at its ordinal position.
        createTable(db, ifNotExists, TABLENAME, new Property[]{Properties.Id, Properties.EntityID, Properties.Type,
                Properties.Name, Properties.CreationDate, Properties.CreatorEntityId});
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Object[] values(Thread e) {
        // Index 4 takes getCreationDateMillis, so CREATION_DATE holds the Long that
        // setCreationDate derives with Date.getTime, or null.
        return new Object[]{e.getId(), e.getEntityID(), e.getType(), e.getName(), e.getCreationDateMillis(), e.getCreatorEntityId()};
    }

    @Override
    protected void fill(Thread e, Object[] v) {
        e.setId((Long) v[0]);
        e.setEntityID((String) v[1]);
        e.setType((Integer) v[2]);
        e.setName((String) v[3]);
        e.setCreationDateMillis((Long) v[4]);
        e.setCreatorEntityId((String) v[5]);
    }

    @Override
    protected Thread newEntity() {
        return new Thread();
    }

    @Override
    public Long getKey(Thread entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(Thread entity, Long key) {
        entity.setId(key);
    }

    @Override
    protected final void attachEntity(Thread entity) {
        // Runs the base step first, then attaches the session, which Thread.session() prefers over
        // the app-wide one.
        super.attachEntity(entity);
        entity.__setDaoSession((DaoSession) session);
    }
}
