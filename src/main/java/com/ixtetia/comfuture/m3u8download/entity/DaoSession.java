/*
 * greenDAO session for three entity tables. The constructor takes each DAO's configuration from
 * the map, gives it an identity scope of the requested type, creates the DAO against this session
 * and registers it by entity class, so the session's generic entity methods find the right DAO.
 * clear empties those identity scopes, dropping cached entity instances, and the getters hand out
 * the DAOs built here.
 */
package com.ixtetia.comfuture.m3u8download.entity;

import com.ixtetia.comfuture.ui.course.entity.LessonExpiredBean;
import com.ixtetia.comfuture.ui.course.entity.LessonExpiredBeanDao;
import com.ixtetia.comfuture.ui.home.entity.LabelBean;
import com.ixtetia.comfuture.ui.home.entity.LabelBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig m3U8TaskDaoConfig;
    private final DaoConfig labelBeanDaoConfig;
    private final DaoConfig lessonExpiredBeanDaoConfig;

    private final M3U8TaskDao m3U8TaskDao;
    private final LabelBeanDao labelBeanDao;
    private final LessonExpiredBeanDao lessonExpiredBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set up below belongs to this session and
        // not to the shared config in the map. If the map has no entry for a DAO class, get
        // returns null and this line throws NullPointerException.
        m3U8TaskDaoConfig = daoConfigMap.get(M3U8TaskDao.class).clone();
        m3U8TaskDaoConfig.initIdentityScope(type);

        labelBeanDaoConfig = daoConfigMap.get(LabelBeanDao.class).clone();
        labelBeanDaoConfig.initIdentityScope(type);

        lessonExpiredBeanDaoConfig = daoConfigMap.get(LessonExpiredBeanDao.class).clone();
        lessonExpiredBeanDaoConfig.initIdentityScope(type);

        m3U8TaskDao = new M3U8TaskDao(m3U8TaskDaoConfig, this);
        labelBeanDao = new LabelBeanDao(labelBeanDaoConfig, this);
        lessonExpiredBeanDao = new LessonExpiredBeanDao(lessonExpiredBeanDaoConfig, this);

        registerDao(M3U8Task.class, m3U8TaskDao);
        registerDao(LabelBean.class, labelBeanDao);
        registerDao(LessonExpiredBean.class, lessonExpiredBeanDao);
    }

    /**
     * Only the in-memory caches are emptied; database rows are untouched, and entities loaded
     * afterwards are new instances.
     */
    public void clear() {
        m3U8TaskDaoConfig.clearIdentityScope();
        labelBeanDaoConfig.clearIdentityScope();
        lessonExpiredBeanDaoConfig.clearIdentityScope();
    }

    public M3U8TaskDao getM3U8TaskDao() {
        return m3U8TaskDao;
    }

    public LabelBeanDao getLabelBeanDao() {
        return labelBeanDao;
    }

    public LessonExpiredBeanDao getLessonExpiredBeanDao() {
        return lessonExpiredBeanDao;
    }

}
