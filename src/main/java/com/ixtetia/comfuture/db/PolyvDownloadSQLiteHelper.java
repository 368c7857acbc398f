/*
 * Keeps the SDK video downloads that are still in progress in a plain SQLite table, one row per
 * video, bitrate, file type and user. getInstance hands out a single process-wide helper and
 * reopens it when the database file has vanished. insert, update and delete find a row by the
 * four-column key that keyArgs builds, and both reads rebuild M3U8Task objects in insertion order.
 */
package com.ixtetia.comfuture.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;

import java.util.LinkedList;

/**
 * 点播SDK下载中任务的记录（表polyv_download，按加入顺序；url为视频vid），下载完成后移入greenDAO的已下载库
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "polyv_download.db";
    private static final String TABLE = "polyv_download";
    /**
     * Shared helper; it is replaced, not reused, when its path differs or its file is gone.
     */
    private static PolyvDownloadSQLiteHelper instance;
    private final String path;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        path = context.getDatabasePath(DATABASE_NAME).getPath();
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // 数据库文件被清除或换了数据目录后重新打开
        if (instance == null || !instance.path.equals(app.getDatabasePath(DATABASE_NAME).getPath())
                || !app.getDatabasePath(DATABASE_NAME).exists()) {
            if (instance != null) {
                instance.close();
            }
            instance = new PolyvDownloadSQLiteHelper(app);
            // Opening the database here runs onCreate at once, so the table exists before the
            // first query.
            instance.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (url TEXT, user_id TEXT, video_id TEXT, course_id TEXT,"
                + " name TEXT, title TEXT, image_url TEXT, type TEXT, bitrate INTEGER, file_type INTEGER,"
                + " percent INTEGER, total INTEGER, PRIMARY KEY (url, bitrate, file_type, user_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump discards every in-progress row instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 加入下载任务（已存在则不变）
     */
    public void insert(M3U8Task task) {
        ContentValues values = new ContentValues();
        // A null url or user id is stored as an empty string. SQLite lets NULLs repeat in a
        // non-integer primary key, and 'col=?' never matches NULL, so without this, duplicate rows
        // could pile up and keyArgs could not find the row.
        values.put("url", nz(task.getUrl()));
        values.put("user_id", nz(task.getUserId()));
        values.put("video_id", task.getVideoId());
        values.put("course_id", task.getCourseId());
        values.put("name", task.getName());
        values.put("title", task.getTitle());
        values.put("image_url", task.getImageUrl());
        values.put("type", task.getType());
        values.put("bitrate", task.getBitrate());
        values.put("file_type", task.getFileType());
        values.put("percent", task.getPercent());
        values.put("total", task.getTotal());
        // CONFLICT_IGNORE keeps the existing row, including its saved progress, when the same key
        // is inserted again.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void delete(M3U8Task task) {
        getWritableDatabase().delete(TABLE, "url=? AND bitrate=? AND file_type=? AND user_id=?",
                keyArgs(task));
    }

    /**
     * 更新下载进度
     */
    public void update(M3U8Task task, long percent, long total) {
        // Only the progress columns change; a task with no matching row updates nothing and raises
        // no error.
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, "url=? AND bitrate=? AND file_type=? AND user_id=?",
                keyArgs(task));
    }

    /**
     * 该用户的全部任务
     */
    public LinkedList<M3U8Task> getAll(String userId) {
        // A null user id becomes the empty string, so it finds exactly the rows that were inserted
        // with a null user id.
        return query("user_id=?", new String[]{nz(userId)});
    }

    /**
     * 所有用户的全部任务（清理时用）
     */
    public LinkedList<M3U8Task> getAllDelete() {
        return query(null, null);
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    private static String[] keyArgs(M3U8Task task) {
        // Bitrate and file type are passed as text; the INTEGER affinity of those columns makes
        // SQLite compare them as numbers, so "720" matches 720.
        return new String[]{nz(task.getUrl()), String.valueOf(task.getBitrate()), String.valueOf(task.getFileType()), nz(task.getUserId())};
    }

    private LinkedList<M3U8Task> query(String selection, String[] args) {
        LinkedList<M3U8Task> list = new LinkedList<>();
        // Ordering by rowid gives insertion order; try-with-resources closes the cursor even if
        // getColumnIndexOrThrow throws on a missing column.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                M3U8Task task = new M3U8Task();
                task.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                task.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
                task.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow("video_id")));
                task.setCourseId(cursor.getString(cursor.getColumnIndexOrThrow("course_id")));
                task.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                task.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                task.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
                task.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                task.setBitrate(cursor.getInt(cursor.getColumnIndexOrThrow("bitrate")));
                task.setFileType(cursor.getInt(cursor.getColumnIndexOrThrow("file_type")));
                task.setPercent(cursor.getLong(cursor.getColumnIndexOrThrow("percent")));
                task.setTotal(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
                list.add(task);
            }
        }
        return list;
    }
}
