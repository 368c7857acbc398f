/*
 * Robolectric tests for the home tab against the stub server: the category tabs and recommended
 * lessons, a banner opening its web page, one category's lesson list, and a category list closed
 * before its reply came. host places a fragment in a bare FragmentActivity, and texts gathers
 * TextView texts from a view tree so checks do not depend on list positions. Loaded content
 * arrives after the fragment's views exist, so each check on it waits with TestServer.await.
 */
package com.ixtetia.comfuture.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.enter.fragment.Home_Fragment;
import com.ixtetia.comfuture.ui.home.activity.BannerDetailActivity;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.ixtetia.comfuture.ui.home.fragment.ChildHomeFragment;
import com.ixtetia.comfuture.ui.home.fragment.RecommendFragment;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Home tab: recommended lessons, category tabs, a category's list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow finishes the transaction before returning, so the fragment's view can be read
        // at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static RecommendFragment recommend(Home_Fragment home) {
        // Waits until Home_Fragment has added a RecommendFragment among its child fragments, then
        // returns the first one found.
        TestServer.await(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecommendFragment));
        return (RecommendFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
    }

    /** Texts of the views with this id under root. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Walks the tree depth first, parent before its children, so the list follows on-screen
        // order within each group.
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    @Test
    public void homeShowsRecommendedLessonsAndCategoryTabs() {
        Home_Fragment home = new Home_Fragment();
        FragmentActivity activity = host(home);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tl_tabTitle)).getChildAt(0);
        // Three tab titles; the first is only counted, and the two after it are the categories.
        TestServer.await(() -> tabs.getChildCount() == 3);
        assertEquals("英语四六级", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("考研英语", ((TextView) tabs.getChildAt(2)).getText().toString());

        View page = recommend(home).getView();
        TestServer.await(() -> String.join("|", texts(page, R.id.tv_title)).contains("大学英语四级全程班"));
        assertEquals(List.of("英语四六级", "考研英语"), texts(page, R.id.tv_category_name));

        // a lesson opens its detail page
        page.findViewById(R.id.rl_list_item).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeLessonPhoneDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", LoginUtil.getCourseId(activity));

        // a category on the recommend page selects its tab
        ((ViewGroup) page.findViewById(R.id.ll_category)).getChildAt(1).performClick();
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.vp_pager)).getCurrentItem());
    }

    @Test
    public void bannerOpensItsPage() {
        Home_Fragment home = new Home_Fragment();
        FragmentActivity activity = host(home);
        ViewGroup banner = recommend(home).getView().findViewById(R.id.vp_banner);
        // Banner pages are added only after the banner data arrives.
        TestServer.await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The banner passes the page address in the intent_href extra, which the detail page then
        // loads.
        assertTrue(intent.getStringExtra("intent_href").endsWith("media/h5/banner-1.html"));

        BannerDetailActivity page = Robolectric.buildActivity(BannerDetailActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.wv_WebView);
        assertEquals(intent.getStringExtra("intent_href"), shadowOf(webView).getLastLoadedUrl());
        // iv_turn closes the banner page.
        page.findViewById(R.id.iv_turn).performClick();
        assertTrue(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets Butterknife's click debounce re-enable clicks for later tests
    }

    @Test
    public void categoryTabListsAllItsLessons() {
        ChildHomeFragment child = new ChildHomeFragment(1);
        host(child);
        RecyclerView list = child.getView().findViewById(R.id.rv_List);
        // the list puts its refresh header before the lessons; load-more is off
        TestServer.await(() -> list.getAdapter().getItemCount() - 1 == 5);
        // Scrolls to the end so the last lesson's row is bound; the check below waits for its
        // title.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.await(() -> String.join("|", texts(list, R.id.tv_title)).contains("六级翻译专项"));
    }

    @Test
    public void aCategoryListClosedBeforeItsReplyStopsRedrawing() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChildHomeFragment child = new ChildHomeFragment(1);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
        RecyclerView list = child.getView().findViewById(R.id.rv_List);
        // Counts only onChanged calls, the notifications the list's adapter sends on a full
        // redraw.
        AtomicInteger redraws = new AtomicInteger();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws.incrementAndGet();
            }
        });
        // The fragment's activity is torn down while its request is still unanswered.
        controller.pause().stop().destroy(); // the lessons' request is still out
        TestServer.await(() -> redraws.get() > 0); // its reply fills the list
        // After the reply's redraw has been seen, three seconds more of main-looper time must
        // bring no further redraw.
        redraws.set(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, redraws.get());
    }
}
