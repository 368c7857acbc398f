package com.ixtetia.comfuture.ui.course;

import static com.ixtetia.comfuture.Screens.awaitShows;
import static com.ixtetia.comfuture.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.activity.VerifyCodeLoginActivity;
import com.ixtetia.comfuture.ui.enter.fragment.MyCourse_Fragment;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The My courses tab (learning and expired lists) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTabTest {

    private ActivityController<FragmentActivity> host;
    private MyCourse_Fragment tab;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TestServer.login(host.get());
    }

    /** MainActivity shows the tab with setContentViewFragment; a plain host adds it the same way. */
    private View page(int index) {
        if (tab == null) {
            tab = new MyCourse_Fragment();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        }
        return Screens.page(tab.getView(), tab.getChildFragmentManager(), index);
    }

    @Test
    public void aFreeCourseBoughtShowsInTheLearningList() {
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        Screens.home(calls).buyLessons("{\"targetType\":\"courses\",\"targetId\":102,\"couponCode\":[]}", LoginUtil.getToken(host.get()));
        Screens.callback(calls, "buyLessons");
        awaitShows(page(0), "四级词汇速记营");
    }

    @Test
    public void theExpiredListShowsACourseWhoseTermEnded() {
        View expired = page(1);
        awaitShows(expired, "2019 四级冲刺班");
        assertNotNull(Screens.find(expired, "已过期"));
    }

    @Test
    public void aSessionEndedByTheServerLogsOutEmptiesTheTabAndAsksToLogIn() {
        View learning = page(0);
        awaitShows(learning, "考研英语一基础班");
        LoginUtil.setToken(host.get(), "ended-session");
        EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
        TestServer.await(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Intent login = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(VerifyCodeLoginActivity.class.getName(), login.getComponent().getClassName());
        host.pause().resume(); // back from the login screen without logging in
        assertEquals(View.VISIBLE, learning.findViewById(R.id.ll_empty).getVisibility());
    }
}
