/*
 * Gives every entity DAO the same SQLite mapping. A subclass supplies only its Properties, a
 * values array per entity, a fill step and key access. This class builds the CREATE and DROP
 * statements, binds the values for insert and update, and reads rows back into entities. An
 * entry's position in the values array, its Property ordinal and its column position must agree,
 * with the long key at position 0.
 */
package co.weldania.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.DaoEntity;

/**
 * Shared body of the entity DAOs: each one lists its columns as Properties (ordinal = column
 * position, column 0 the "_id" key) and copies its entity to and from an array of column values.
 */
public abstract class EntityDao<T extends DaoEntity> extends AbstractDao<T, Long> {

    protected EntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Holds one value per column in ordinal order, key first; a null entry leaves that column
     * NULL.
     */
    protected abstract Object[] values(T entity);

    protected abstract void fill(T entity, Object[] values);

    protected abstract T newEntity();

    public abstract Long getKey(T entity);

    protected abstract void setKey(T entity, Long key);

    static void createTable(Database db, boolean ifNotExists, String table, Property[] columns) {
        StringBuilder builder = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(table).append("\" (");
        // Columns must come in ordinal order from 0, because only ordinal 0 is written without a
        // leading comma. String columns become TEXT and every other type becomes INTEGER, so
        // booleans are stored as 0 or 1. For properties _id, NAME and AGE this gives CREATE TABLE
        // "T" ("_id" INTEGER PRIMARY KEY,"NAME" TEXT,"AGE" INTEGER);
        for (Property p : columns) {
            builder.append(p.ordinal == 0 ? "" : ",").append('"').append(p.columnName).append("\" ")
                    .append(p.type == String.class ? "TEXT" : "INTEGER").append(p.primaryKey ? " PRIMARY KEY" : "");
        }
        db.execSQL(builder.append(");").toString());
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first matters because null values are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof String) {
                // Statement parameters count from 1, so array slot 0 binds parameter 1.
                stmt.bindString(i + 1, (String) v);
            } else if (v instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) v ? 1L : 0L);
            } else if (v != null) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // Same binding as above, for the Android statement type.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof String) {
                stmt.bindString(i + 1, (String) v);
            } else if (v instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) v ? 1L : 0L);
            } else if (v != null) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        Property[] columns = getProperties();
        Object[] values = new Object[columns.length];
        for (Property p : columns) {
            // The offset shifts the read when the entity's columns start later in a joined row.
            int i = offset + p.ordinal;
            if (cursor.isNull(i)) {
                continue;
            }
            if (p.type == String.class) {
                values[p.ordinal] = cursor.getString(i);
            } else if (p.type == Boolean.class) {
                // A boolean comes back from its stored 0 or 1; any non-zero value reads as true.
                values[p.ordinal] = cursor.getShort(i) != 0;
            } else if (p.type == Integer.class) {
                values[p.ordinal] = cursor.getInt(i);
            } else {
                // Anything other than String, Boolean or Integer is read as a long, which covers
                // the key.
                values[p.ordinal] = cursor.getLong(i);
            }
        }
        fill(entity, values);
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so DaoCore.createEntity returns the
        // entity with its id set.
        setKey(entity, rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
