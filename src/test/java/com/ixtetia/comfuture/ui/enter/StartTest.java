/*
 * Robolectric tests for start-up: the policy dialog and guide on first launch, the direct start of
 * the main screen on later launches, the main screen's bottom tabs, and the update dialog driven
 * by the version the stub server reports. launchAndAgree walks the first launch and returns the
 * Intent the launcher started; the launch state it leaves is what lets a second launcher skip the
 * dialog within the same test. Every test begins and ends with the server offering version 1.0.0,
 * not forced, so an update dialog appears only where a test raises the version itself.
 */
package com.ixtetia.comfuture.ui.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.enter.activity.LaunchActivity;
import com.ixtetia.comfuture.ui.enter.activity.MainActivity;
import com.ixtetia.comfuture.ui.enter.activity.UpGradeActivity;
import com.ixtetia.comfuture.ui.enter.fragment.Home_Fragment;
import com.ixtetia.comfuture.ui.enter.fragment.MyCenter_Fragment;
import com.ixtetia.comfuture.ui.enter.fragment.MyCourse_Fragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** First launch (policy, guide), the main tabs and the version check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    @After
    public void serverOffersNoUpdate() {
        // Runs both before and after each test so a raised version cannot show an update dialog in
        // another test; 1.0.0 counts as no update, as the first check in the version test shows.
        TestServer.get().setLatestVersion("1.0.0", false, "");
    }

    /** First launch: agrees to the policy, pages to the guide's last page, taps its enter button. */
    private static Intent launchAndAgree() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Right after setup the policy dialog is the latest dialog; tv_enter in it agrees and
        // opens the guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        ViewPager guide = launcher.findViewById(R.id.vp_guide);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        // Idling after the page jump lets the pager lay out the last page's views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager holds more than one page as children, so the enter button is found by its
        // visibility rather than by position.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View enter = guide.getChildAt(i).findViewById(R.id.tv_guide_enter);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }
        assertTrue(launcher.isFinishing());
        // The launcher finishes as it starts the next screen, whose Intent is returned for the
        // caller to check.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksPolicyThenGuideThenMainAndLaterLaunchesGoStraightToMain() {
        Intent next = launchAndAgree();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Cleared so the null check below sees only what the second launch shows.
        ShadowDialog.reset();
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingThePolicyClosesTheApp() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // tv_look is the refusing control: the launcher finishes and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_look).performClick();
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void bottomTabsSwitchHomeCoursesAndCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertVisible(main, Home_Fragment.class);
        // The tab layout's first child holds the tab views; positions 0, 1 and 2 give home,
        // courses and centre, as the assertions show.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mContain_CommonTabLayout)).getChildAt(0);
        // Tabs are tapped in the order 2, 1, 0 so every switch leaves a different tab.
        tabs.getChildAt(2).performClick();
        assertVisible(main, MyCenter_Fragment.class);
        tabs.getChildAt(1).performClick();
        assertVisible(main, MyCourse_Fragment.class);
        tabs.getChildAt(0).performClick();
        assertVisible(main, Home_Fragment.class);
    }

    private static void assertVisible(MainActivity main, Class<? extends Fragment> type) {
        // Idles first so pending fragment transactions are done before the fragments are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tab fragments stay added when switched away, so isHidden tells which one is shown;
            // if several were shown the last in the list would be checked, which is why the
            // recreation test also counts them.
            if (f.getId() == R.id.mContain_FrameLayout && !f.isHidden()) {
                shown = f;
            }
        }
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialogAndTheSameVersionNone() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> true);
        // The first main screen sees the default 1.0.0, so no dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestServer.get().setLatestVersion("1.1.0", false, "新增离线下载");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the version reply, hence the wait.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增离线下载", shadowOf(update).getMessage().toString());

        // the notes are online: 更新说明 opens them in UpGradeActivity
        update.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UpGradeActivity notes = Robolectric.buildActivity(UpGradeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) notes.findViewById(R.id.wb_webView)).getLastLoadedUrl();
        // The web view is pointed at the notes page under the stub server's base URL.
        assertEquals(TestServer.get().baseUrl() + "media/h5/upgrade.html", url);
        // Fetches that page from the stub server itself, which must serve the same notes text as
        // the dialog.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("新增离线下载"));
        }
    }

    @Test
    public void afterRecreationTheTabShownBeforeIsHiddenWhenAnotherTabShows() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.mContain_CommonTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        assertVisible(controller.get(), MyCenter_Fragment.class);
        // Recreation restores the fragment manager's fragments, including the centre tab shown
        // before.
        controller.recreate(); // e.g. a rotation
        MainActivity main = controller.get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mContain_CommonTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts shown fragments in the content frame: after the courses tab is tapped the
        // restored centre fragment must be hidden, leaving exactly one.
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mContain_FrameLayout && !f.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
        assertVisible(main, MyCourse_Fragment.class);
    }

    /** Starts the main screen while the server offers version (forced or not) and returns the update dialog's notes. */
    private static String updateNotesShown(String version, boolean forced) {
        // The notes text is "版本" plus the version, so each dialog's message tells which offer it
        // came from.
        TestServer.get().setLatestVersion(version, forced, "版本" + version);
        // Cleared so the wait below is met only by this screen's dialog.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void afterAnOptionalUpdateANewerOptionalOneAndAForcedOneAreStillOffered() {
        // Versions rise from call to call, 1.1.0 then 1.2.0 then 1.3.0, and each must still bring
        // a dialog, whether the offer is optional or forced.
        assertEquals("版本1.1.0", updateNotesShown("1.1.0", false));
        assertEquals("版本1.2.0", updateNotesShown("1.2.0", false));
        assertEquals("版本1.3.0", updateNotesShown("1.3.0", true));
    }
}
