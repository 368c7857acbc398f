/*
 * Maps LessonExpiredBean objects to the LESSON_EXPIRED_BEAN SQLite table for greenDAO. The table
 * has three columns: an autoincrement _id key, a unique text LESSON_ID, and a non-null integer
 * IS_LOOK_COURSE. createTable and dropTable manage the schema. Both bindValues overloads copy
 * entity fields into statement parameters 1 to 3, and the read methods take columns starting at a
 * cursor offset. Property ordinals, the column order in the CREATE statement, the bind positions
 * and the cursor offsets must all stay aligned.
 */
package com.ixtetia.comfuture.ui.course.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixtetia.comfuture.m3u8download.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "LESSON_EXPIRED_BEAN".
*/
public class LessonExpiredBeanDao extends AbstractDao<LessonExpiredBean, Long> {

    public static final String TABLENAME = "LESSON_EXPIRED_BEAN";

    /**
     * Properties of entity LessonExpiredBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets used in readEntity and are one less than the
         * bind positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonId = new Property(1, String.class, "lessonId", false, "LESSON_ID");
        public final static Property IsLookCourse = new Property(2, int.class, "isLookCourse", false, "IS_LOOK_COURSE");
    }


    public LessonExpiredBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessonExpiredBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_EXPIRED_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSON_ID\" TEXT UNIQUE ," + // 1: lessonId
                "\"IS_LOOK_COURSE\" INTEGER NOT NULL );"); // 2: isLookCourse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_EXPIRED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonExpiredBean entity) {
        // Clearing first makes a null id or lessonId bind as NULL instead of a value left from an
        // earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
        // isLookCourse is a primitive int, so it is always bound, which matches its NOT NULL
        // column.
        stmt.bindLong(3, entity.getIsLookCourse());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonExpiredBean entity) {
        // Same binding for the platform SQLiteStatement type; any change must be made in both
        // overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
        stmt.bindLong(3, entity.getIsLookCourse());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read an entity whose columns start partway through a wider cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonExpiredBean readEntity(Cursor cursor, int offset) {
        LessonExpiredBean entity = new LessonExpiredBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonId
            cursor.getInt(offset + 2) // isLookCourse
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonExpiredBean entity, int offset) {
        // Refills an existing instance instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsLookCourse(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonExpiredBean entity, long rowId) {
        // Writes the generated row id back so later updates or deletes of this object can find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonExpiredBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonExpiredBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
