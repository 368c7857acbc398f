/*
 * Keeps one greenDAO session per database file, keyed by the file's absolute path, and hands out
 * its download-task and search-history DAOs. Callers that pass the same name share the session and
 * its cached entities.
 */
package com.ixtetia.comfuture.db;

import android.content.Context;

import com.ixtetia.comfuture.m3u8download.entity.DaoMaster;
import com.ixtetia.comfuture.m3u8download.entity.DaoSession;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.ui.home.entity.LabelBeanDao;

import java.util.HashMap;
import java.util.Map;

/**
 * greenDAO数据库：每个数据库名一个文件（如"dbDownloading"+用户id），同一文件共用一个会话
 */
public class GreenDaoUtils {

    private static final Map<String, DaoSession> sessions = new HashMap<>();

    /**
     * Synchronized so two threads never open the same file twice or race on the map.
     */
    private static synchronized DaoSession getSession(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        DaoSession session = sessions.get(path);
        // 数据库文件被清除（清理缓存/退出登录）后关闭旧连接、重新打开
        if (session == null || !context.getDatabasePath(dbName).exists()) {
            if (session != null) {
                session.getDatabase().close();
            }
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), dbName);
            session = new DaoMaster(helper.getWritableDb()).newSession();
            sessions.put(path, session);
        }
        return session;
    }

    /**
     * 下载任务表（下载中、已下载各用一个数据库）
     */
    public static M3U8TaskDao getInstance(Context context, String dbName) {
        return getSession(context, dbName).getM3U8TaskDao();
    }

    /**
     * 搜索历史表
     */
    public static LabelBeanDao getLabelInstance(Context context, String dbName) {
        return getSession(context, dbName).getLabelBeanDao();
    }
}
