/*
 * Covers the My courses tab of MainActivity with a logged-in seed student. tab() clicks the n-th
 * button of the tab strip (1 opens My courses, 2 the page with the settings entry) and idles the
 * looper. coursePage finds MyCourse_Fragment by its class-name tag and uses Screens.page to open
 * the learning or expired page in its child fragment manager. The tests then wait for course
 * titles with awaitShows, change the login state or the server address, and check what the page
 * shows and which screen is started next.
 */
package com.ixtetia.comfuture.ui.course;

import static com.ixtetia.comfuture.Screens.awaitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.activity.MainActivity;
import com.ixtetia.comfuture.ui.enter.activity.VerifyCodeLoginActivity;
import com.ixtetia.comfuture.ui.enter.fragment.MyCourse_Fragment;
import com.ixtetia.comfuture.ui.mine.activity.SetActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The My courses tab of MainActivity (learning and expired lists) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTabTest {

    /**
     * The controller is kept, not only the activity, so tests can pause, resume and destroy it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Login runs after setup because it stores the user with the activity as context.
        TestServer.login(main.get());
        // Clears the click guard again after login, so the first tab click is not dropped as a
        // quick repeat.
        Screens.forgetLastClick();
    }

    private void tab(int index) {
        ((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.mContain_CommonTabLayout)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab's fragment transaction
    }

    /** Page index (0 learning, 1 expired) of the My courses tab. */
    private View coursePage(int index) {
        tab(1);
        MyCourse_Fragment courses = (MyCourse_Fragment) main.get().getSupportFragmentManager().findFragmentByTag(MyCourse_Fragment.class.getName());
        return Screens.page(courses.getView(), courses.getChildFragmentManager(), index);
    }

    @Test
    public void aCourseBoughtFreeShowsInTheLearningList() {
        // 204 made free by its coupon (course 102, free by itself, is what BuyCourseTest buys for the seed student)
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        String token = LoginUtil.getToken(main.get());
        // Redeems the coupon first, leaving its result unchecked; both presenters report into one
        // calls map, and buyLessons with that coupon must return status 0 before the title is
        // looked for in the learning list.
        new com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl(Screens.view(com.ixtetia.comfuture.ui.mine.mvp.contract.IContract.IView.class, calls))
                .discountConversion("FREE204-01", token);
        Screens.callback(calls, "discountConversion");
        Screens.home(calls).buyLessons("{\"targetType\":\"courses\",\"targetId\":204,\"couponCode\":[\"FREE204-01\"]}", token);
        assertEquals(0, Screens.callback(calls, "buyLessons")[0]);
        awaitShows(coursePage(0), "考研长难句突破");
    }

    @Test
    public void theExpiredListShowsACourseWhoseTermEnded() {
        View expired = coursePage(1);
        awaitShows(expired, "2019 四级冲刺班");
        // find matches by contains, so any TextView holding the expired label passes.
        assertNotNull(Screens.find(expired, "已过期"));
    }

    @Test
    public void loggingOutInSettingsEmptiesTheTabAndItAsksToLogIn() {
        View learning = coursePage(0);
        awaitShows(learning, "考研英语一基础班");
        tab(2);
        main.get().findViewById(R.id.ll_mine_setting).performClick();
        // Settings is built from the intent the setting click started. MainActivity is paused
        // while settings is in front and resumed after the logout, so its pause and resume steps
        // run before the tab is checked.
        SetActivity settings = Robolectric.buildActivity(SetActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        main.pause();
        settings.findViewById(R.id.bt_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // the dialog's "确定"
        main.resume();
        tab(1);
        // The learning page keeps its view, so its empty state can be read after the logout.
        assertEquals(View.VISIBLE, learning.findViewById(R.id.ll_empty).getVisibility());
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VerifyCodeLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aSessionTheServerEndedLogsOutAndAsksToLogIn() {
        View learning = coursePage(0);
        awaitShows(learning, "考研英语一基础班");
        // A token the server does not know replaces the real one, and the refresh event makes the
        // list load with it.
        LoginUtil.setToken(main.get(), "ended-session");
        EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        TestServer.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(VerifyCodeLoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, LoginUtil.isLogin(main.get()));
    }

    @Test
    public void aFailedRefreshStopsItsSpinnerAndAReplyAfterLeavingDoesNoHarm() {
        View learning = coursePage(0);
        awaitShows(learning, "考研英语一基础班");
        View expired = coursePage(1);
        awaitShows(expired, "2019 四级冲刺班");
        // For each page: offline() makes the refresh's request fail, the wait ends once the
        // spinner stops, the error view must show, and get() points the app back at the server for
        // the next page.
        for (View page : new View[]{learning, expired}) {
            SmartRefreshLayout refresh = page.findViewById(R.id.srl_refresh);
            TestServer.offline();
            refresh.autoRefresh();
            TestServer.await(() -> !refresh.isRefreshing());
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_error_view).getVisibility());
            TestServer.get();
        }
        // a refresh still running when the screen closes: its reply comes to a list that is gone
        SmartRefreshLayout refresh = expired.findViewById(R.id.srl_refresh);
        // The activity is destroyed right after the refresh starts, so the reply reaches a list
        // that is gone; passing means the spinner still stops and nothing throws.
        refresh.autoRefresh();
        main.pause().stop().destroy();
        TestServer.await(() -> !refresh.isRefreshing());
    }
}
