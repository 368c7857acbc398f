/*
 * greenDAO mapping for M3U8Task rows in table M3U8_TASK, keyed by the String videoId. Properties
 * fixes each field's ordinal and column name; createTable builds the columns in that same order,
 * bindValues writes an entity into a statement at ordinal plus one, and readEntity reads cursor
 * columns at offset plus ordinal, so all four must list the fields in the same order. The key
 * methods tell AbstractDao that the key is the videoId the caller supplies, not a row id the
 * database assigns.
 */
package com.ixtetia.comfuture.m3u8download.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "M3U8_TASK".
*/
public class M3U8TaskDao extends AbstractDao<M3U8Task, String> {

    public static final String TABLENAME = "M3U8_TASK";

    /**
     * Properties of entity M3U8Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make videoId the primary key; the ordinals also serve as
         * cursor column indexes in readEntity.
         */
        public final static Property VideoId = new Property(0, String.class, "videoId", true, "VIDEO_ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(3, String.class, "courseId", false, "COURSE_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Size = new Property(8, String.class, "size", false, "SIZE");
        /**
         * From here on the fields are primitives, mapped to NOT NULL columns and always bound,
         * whereas the String columns above may hold NULL.
         */
        public final static Property State = new Property(9, int.class, "state", false, "STATE");
        public final static Property Speed = new Property(10, long.class, "speed", false, "SPEED");
        public final static Property Progress = new Property(11, float.class, "progress", false, "PROGRESS");
        public final static Property Percent = new Property(12, long.class, "percent", false, "PERCENT");
        public final static Property Total = new Property(13, long.class, "total", false, "TOTAL");
        public final static Property Bitrate = new Property(14, int.class, "bitrate", false, "BITRATE");
        public final static Property FileType = new Property(15, int.class, "fileType", false, "FILE_TYPE");
    }


    /**
     * DaoSession uses the two-argument constructor below; this one builds the DAO with no session
     * attached.
     */
    public M3U8TaskDao(DaoConfig config) {
        super(config);
    }

    public M3U8TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "M3U8_TASK"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"M3U8_TASK\" (" + //
                "\"VIDEO_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: videoId
                "\"URL\" TEXT," + // 1: url
                "\"USER_ID\" TEXT," + // 2: userId
                "\"COURSE_ID\" TEXT," + // 3: courseId
                "\"NAME\" TEXT," + // 4: name
                "\"TITLE\" TEXT," + // 5: title
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"TYPE\" TEXT," + // 7: type
                "\"SIZE\" TEXT," + // 8: size
                "\"STATE\" INTEGER NOT NULL," + // 9: state
                "\"SPEED\" INTEGER NOT NULL," + // 10: speed
                "\"PROGRESS\" REAL NOT NULL," + // 11: progress
                "\"PERCENT\" INTEGER NOT NULL," + // 12: percent
                "\"TOTAL\" INTEGER NOT NULL," + // 13: total
                "\"BITRATE\" INTEGER NOT NULL," + // 14: bitrate
                "\"FILE_TYPE\" INTEGER NOT NULL);"); // 15: fileType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "M3U8_TASK", which succeeds
        // even when the table is absent; with false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"M3U8_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 16 fields in ordinal order at 1-based statement indexes, with videoId at 1 and
     * fileType at 16. The SQLiteStatement overload below does the same, and the two must be kept
     * identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, M3U8Task entity) {
        // Clearing first matters because the statement is reused: a null String skips its bind,
        // and without the clear that index would keep the value bound for the previous entity
        // instead of NULL.
        stmt.clearBindings();
        String videoId = entity.getVideoId();
        // A null videoId leaves index 1 as NULL, which the NOT NULL primary key column rejects.
        if (videoId != null) {
            stmt.bindString(1, videoId);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(9, size);
        }
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getSpeed());
        // Progress is a float, bound as a double into the REAL column and read back with getFloat.
        stmt.bindDouble(12, entity.getProgress());
        stmt.bindLong(13, entity.getPercent());
        stmt.bindLong(14, entity.getTotal());
        stmt.bindLong(15, entity.getBitrate());
        stmt.bindLong(16, entity.getFileType());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, M3U8Task entity) {
        stmt.clearBindings();
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(1, videoId);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(9, size);
        }
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getSpeed());
        stmt.bindDouble(12, entity.getProgress());
        stmt.bindLong(13, entity.getPercent());
        stmt.bindLong(14, entity.getTotal());
        stmt.bindLong(15, entity.getBitrate());
        stmt.bindLong(16, entity.getFileType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, videoId; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity through the no-argument constructor and fills it with the overload
     * below.
     */
    @Override
    public M3U8Task readEntity(Cursor cursor, int offset) {
        M3U8Task entity = new M3U8Task();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of the given entity from the cursor row. offset is where this
     * entity's columns begin, so with offset 3 videoId comes from column 3 and fileType from
     * column 18.
     */
    @Override
    public void readEntity(Cursor cursor, M3U8Task entity, int offset) {
        entity.setVideoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The primitive columns are read without null checks because the table declares them NOT
        // NULL.
        entity.setState(cursor.getInt(offset + 9));
        entity.setSpeed(cursor.getLong(offset + 10));
        entity.setProgress(cursor.getFloat(offset + 11));
        entity.setPercent(cursor.getLong(offset + 12));
        entity.setTotal(cursor.getLong(offset + 13));
        entity.setBitrate(cursor.getInt(offset + 14));
        entity.setFileType(cursor.getInt(offset + 15));
    }

    /**
     * rowId is ignored: the key is the caller-set videoId, so inserting does not change it.
     */
    @Override
    protected final String updateKeyAfterInsert(M3U8Task entity, long rowId) {
        return entity.getVideoId();
    }

    /**
     * Unlike hasKey, this tolerates a null entity and returns null.
     */
    @Override
    public String getKey(M3U8Task entity) {
        if(entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    /**
     * Assumes a non-null entity; returns true exactly when videoId is set.
     */
    @Override
    public boolean hasKey(M3U8Task entity) {
        return entity.getVideoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
