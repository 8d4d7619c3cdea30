/*
 * Maps VideoHistoryInfo objects to rows of a six-column SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long id. Properties fixes the column order, and that order
 * must match the bind positions 1 to 6 in both bindValues methods and the cursor offsets 0 to 5 in
 * both readEntity methods. On insert a null id is left unbound so SQLite picks the row id, which
 * updateKeyAfterInsert then writes back to the entity.
 */
package co.weldania.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_HISTORY_INFO".
 */
public class VideoHistoryInfoDao extends AbstractDao<VideoHistoryInfo, Long> {

    public static final String TABLENAME = "VIDEO_HISTORY_INFO";

    /**
     * Properties of entity VideoHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, matching the cursor offset used
         * when reading; only Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property JId = new Property(2, String.class, "jId", false, "J_ID");
        public final static Property VideoStartTime = new Property(3, long.class, "videoStartTime", false, "VIDEO_START_TIME");
        public final static Property VideoEndTime = new Property(4, long.class, "videoEndTime", false, "VIDEO_END_TIME");
        public final static Property VideoType = new Property(5, int.class, "videoType", false, "VIDEO_TYPE");
    }


    public VideoHistoryInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so a second call
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"");
        builder.append(TABLENAME).append("\" (");
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite row id, which is what lets a null
        // id receive a value on insert.
        builder.append("\"_id\" INTEGER PRIMARY KEY UNIQUE ,"); // 0: id
        builder.append("\"USER_ID\" INTEGER NOT NULL ,"); // 1: userId
        builder.append("\"J_ID\" TEXT,"); // 2: jId
        builder.append("\"VIDEO_START_TIME\" INTEGER NOT NULL ,"); // 3: videoStartTime
        builder.append("\"VIDEO_END_TIME\" INTEGER NOT NULL ,"); // 4: videoEndTime
        // NOT NULL on these columns matches their primitive Java types; J_ID is the only column
        // besides _id that may hold NULL.
        builder.append("\"VIDEO_TYPE\" INTEGER NOT NULL );"); // 5: videoType
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"").append(TABLENAME).append("\"");
        db.execSQL(builder.toString());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoHistoryInfo entity) {
        // Clearing first matters because statements are reused: a null id or jId is skipped below,
        // and without the clear a value bound for the previous entity would remain.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String jId = entity.getJId();
        if (jId != null) {
            stmt.bindString(3, jId);
        }
        stmt.bindLong(4, entity.getVideoStartTime());
        stmt.bindLong(5, entity.getVideoEndTime());
        // The int code is widened to long and stored as INTEGER.
        stmt.bindLong(6, entity.getVideoType());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoHistoryInfo entity) {
        // Same binding as the overload above, for the platform statement type; the two must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String jId = entity.getJId();
        if (jId != null) {
            stmt.bindString(3, jId);
        }
        stmt.bindLong(4, entity.getVideoStartTime());
        stmt.bindLong(5, entity.getVideoEndTime());
        stmt.bindLong(6, entity.getVideoType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null when the row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoHistoryInfo readEntity(Cursor cursor, int offset) {
        // Builds through the six-argument constructor, so callStatus is INITIAL rather than
        // derived from the stored code.
        VideoHistoryInfo entity = new VideoHistoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jId
            cursor.getLong(offset + 3), // videoStartTime
            cursor.getLong(offset + 4), // videoEndTime
            cursor.getInt(offset + 5) // videoType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoHistoryInfo entity, int offset) {
        // Refills an existing entity in place; setVideoType here leaves its callStatus unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setJId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoStartTime(cursor.getLong(offset + 3));
        entity.setVideoEndTime(cursor.getLong(offset + 4));
        entity.setVideoType(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VideoHistoryInfo entity, long rowId) {
        // Stores the row id SQLite assigned into the entity so later updates and deletes find the
        // row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoHistoryInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoHistoryInfo entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows update calls to rewrite existing rows of this table.
        return true;
    }

}
