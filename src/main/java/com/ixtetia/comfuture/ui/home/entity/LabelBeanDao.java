/*
 * Maps LabelBean objects to the greenDAO table LABEL_BEAN, which has an autoincrement "_id" key
 * and a unique LABEL_NAME text column. On insert or update, bindValues writes the entity's fields
 * into a prepared statement by parameter position. readKey and readEntity read rows back from a
 * cursor, starting at a given column offset. After an insert, updateKeyAfterInsert copies the
 * generated row id back into the entity. The column order must stay the same in Properties,
 * createTable, the bind methods and the read methods, because each of them addresses columns only
 * by index.
 */
package com.ixtetia.comfuture.ui.home.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixtetia.comfuture.m3u8download.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LABEL_BEAN".
*/
public class LabelBeanDao extends AbstractDao<LabelBean, Long> {

    public static final String TABLENAME = "LABEL_BEAN";

    /**
     * Properties of entity LabelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: it is bound as statement parameter 1 and read from cursor
         * column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LabelName = new Property(1, String.class, "labelName", false, "LABEL_NAME");
    }


    public LabelBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LabelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because LABEL_NAME is UNIQUE, inserting a second row with the same name violates the
        // SQLite constraint; several NULL names are still allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LABEL_NAME\" TEXT UNIQUE );"); // 1: labelName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelBean entity) {
        // Bindings are cleared first so that a null field stays unbound, which stores SQL NULL,
        // instead of keeping a value left over from the previous entity that used this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert SQLite's AUTOINCREMENT assigns the next key.
            stmt.bindLong(1, id);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(2, labelName);
        }
    }

    /**
     * Same binding as above, but for the platform SQLiteStatement; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(2, labelName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key is at offset +
        // 0 and the label at offset + 1.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LabelBean readEntity(Cursor cursor, int offset) {
        LabelBean entity = new LabelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // labelName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LabelBean entity, int offset) {
        // Fills an existing instance in place from the same column layout that the
        // constructor-based readEntity uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LabelBean entity, long rowId) {
        // Storing the generated row id lets later update or delete calls on this same object find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LabelBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LabelBean entity) {
        // Unlike getKey, this method does not check entity for null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
