/*
 * Maps DownImageTable entities to the DOWN_IMAGE_TABLE SQLite table through greenDAO. The static
 * createTable and dropTable run its DDL, and bindValues writes an entity's fields into an insert
 * or update statement. The readEntity variants rebuild or refill an entity from a cursor row, and
 * the key methods tie the autoincrement _id to the entity's id. All of them share one column
 * order: Properties ordinals 0 to 4 match the cursor offsets, and each statement bind index is
 * that ordinal plus one.
 */
package com.youquanyun.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.by.yuquan.base.greendao.entity.DownImageTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_IMAGE_TABLE".
 */
public class DownImageTableDao extends AbstractDao<DownImageTable, Long> {

    public static final String TABLENAME = "DOWN_IMAGE_TABLE";

    /**
     * Properties of entity DownImageTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and its column is named _id rather than ID, so raw SQL
         * must refer to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        /**
         * The image bytes are stored inline as a BLOB in the row, so every loaded entity carries
         * the whole file in memory.
         */
        public final static Property FileByte = new Property(3, byte[].class, "fileByte", false, "FILE_BYTE");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
    }

    public DownImageTableDao(DaoConfig config) {
        super(config);
    }

    public DownImageTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_IMAGE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_BYTE\" BLOB," + // 3: fileByte
                "\"CREATE_TIME\" TEXT);"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_IMAGE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownImageTable entity) {
        // greenDAO reuses compiled statements, and a null field is simply not bound below. Without
        // this clear, such a parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign the next autoincrement value
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        byte[] fileByte = entity.getFileByte();
        if (fileByte != null) {
            stmt.bindBlob(4, fileByte);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant above, but for the raw Android statement type;
     * both must change together when a column is added or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownImageTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        byte[] fileByte = entity.getFileByte();
        if (fileByte != null) {
            stmt.bindBlob(4, fileByte);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; offset is where this entity's columns begin in the row, so
        // offset + 0 is the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownImageTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because cursor.getLong returns 0 for an SQL
        // NULL, which would turn a missing id into a real-looking key.
        DownImageTable entity = new DownImageTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // fileByte
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownImageTable entity, int offset) {
        // Refills an existing instance in place rather than allocating a new one, so an object
        // already held by the identity scope is updated.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileByte(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownImageTable entity, long rowId) {
        // After an insert, the row id SQLite generated is written back into the entity, so the
        // same object can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownImageTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownImageTable entity) {
        // Unlike getKey, this dereferences entity without a check, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
