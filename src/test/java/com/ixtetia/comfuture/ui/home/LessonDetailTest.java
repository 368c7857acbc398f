/*
 * Drives HomeLessonPhoneDetailActivity under Robolectric against TestServer, checking the course
 * header, teachers, outline chapters, collecting, playing, materials, introduction links, guest
 * handling and the course-mate page's file chooser. Each test stores a course id and source
 * through LoginUtil and builds the screen from LoginUtil's detail intent with start or open. It
 * then waits for the loading view to go away before reading anything. Clicks go through click or
 * clickRow, which idle the main looper past the double-click guards first. Lookups use the
 * recursive texts and shown walks over the view tree.
 */
package com.ixtetia.comfuture.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.polyv.PolyvPlayerView;
import com.ixtetia.comfuture.ui.enter.activity.VerifyCodeLoginActivity;
import com.ixtetia.comfuture.ui.home.activity.CourseMateH5Activity;
import com.ixtetia.comfuture.ui.home.activity.ExamTicketH5Activity;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.ixtetia.comfuture.ui.home.activity.OfficeBrowserActivity;
import com.ixtetia.comfuture.ui.home.activity.PdfPreviewActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Lesson detail, watching and materials against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp") // room for the outline page below the lesson's details
public class LessonDetailTest {
    /**
     * Application context for the test. LoginUtil stores the course id, source and login against
     * it, so start and the assertions read the same stored values.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Called first, before any screen is built, so the stub server is in place for the
        // screen's first requests.
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
    }

    /** Opens a lesson as the home lists do: its id saved, then LoginUtil's detail intent. */
    private HomeLessonPhoneDetailActivity open(String courseId) {
        return start(courseId).get();
    }

    /**
     * Returns the controller rather than the activity so a test can pause, stop, restart or
     * destroy the screen. Course id and source are stored before goLessonDetailActivity is called,
     * because that call is given only the context.
     */
    private ActivityController<HomeLessonPhoneDetailActivity> start(String courseId) {
        LoginUtil.setCourseId(context, courseId);
        LoginUtil.setSource(context, "other");
        ActivityController<HomeLessonPhoneDetailActivity> controller = Robolectric.buildActivity(HomeLessonPhoneDetailActivity.class,
                LoginUtil.goLessonDetailActivity(context)).setup();
        // The loading view going GONE marks the end of the first load; texts read before then
        // would not yet hold the course.
        TestServer.await(() -> controller.get().findViewById(R.id.ll_loading_view).getVisibility() == View.GONE);
        return controller;
    }

    /**
     * Idles two seconds of virtual time so the screen's fast-click guard accepts the click. Idles
     * again afterwards so the work the click posted has run before the test reads the screen.
     */
    private static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-click guards
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The outline tab's page. */
    private static View outline(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.vp_pager);
        // Item 1 is the outline tab; idling lets the pager create and lay out that page. The pager
        // itself is returned, so searches start from it.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under a view. */
    private static List<String> texts(View view, List<String> into) {
        // Only shown TextViews count, so GONE or hidden rows are left out. The walk is depth
        // first, so texts come in layout order. The caller's list is filled and returned so a call
        // can be used inline.
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals the given text;
     * returns null when nothing matches.
     */
    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row (the ancestor with the given id) that shows the text. */
    private static void clickRow(View list, String text, int rowId) {
        // Idles first so the guards pass and the list has bound its rows. It then climbs from the
        // matching text through its parents to the view with rowId, which is the view clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View row = shown(list, text);
        while (row.getId() != rowId) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idles one second after the click so its results, such as an opened chapter, are on
        // screen before the caller reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Takes the next intent the screen started and removes it from Robolectric's queue; null when
     * nothing was started.
     */
    private static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void openingALessonShowsTitleOutlineAndTeachers() {
        HomeLessonPhoneDetailActivity screen = open("101");
        assertEquals("大学英语四级全程班", text(screen, R.id.tv_lesson_title));
        assertEquals("199.00", text(screen, R.id.tv_price));
        assertEquals("立即报名", text(screen, R.id.btn_pay));
        // containsAll allows other texts in the teacher list, and the collected list doubles as
        // the failure message.
        List<String> teachers = texts(screen.findViewById(R.id.rv_teachers), new ArrayList<>());
        assertTrue(teachers.toString(), teachers.containsAll(List.of("王晓", "李青", "陈默")));

        // Chapter titles are on the outline page. A chapter's lessons appear only after its rv_top
        // row is clicked.
        View pager = outline(screen);
        assertTrue(texts(pager, new ArrayList<>()).containsAll(List.of("第一章 听力", "第二章 写作")));
        clickRow(pager, "第一章 听力", R.id.rv_top); // a chapter opens its lessons
        assertTrue(texts(pager, new ArrayList<>()).containsAll(List.of("第一节 短对话", "短对话解题思路", "长对话精听")));
    }

    /**
     * Both pages share LoginUtil's single stored course id, and the second start overwrites it
     * with 103. On coming back, the first page must show course 201's chapter and not 103's, and
     * the stored id must read 201 again.
     */
    @Test
    public void comingBackFromAnotherLessonShowsThisLessonAgain() {
        TestServer.login(context);
        ActivityController<HomeLessonPhoneDetailActivity> first = start("201");
        first.pause().stop();
        start("103").pause().stop().destroy(); // another lesson's page opened over it, then back
        first.restart().resume();
        View pager = outline(first.get());
        TestServer.await(() -> texts(pager, new ArrayList<>()).contains("第一章 基础"));
        assertTrue(!texts(pager, new ArrayList<>()).contains("第一章 仔细阅读"));
        assertEquals("201", LoginUtil.getCourseId(context));
    }

    @Test
    public void aLinkInTheIntroductionOpensItsPageWhenLoggedIn() {
        TestServer.login(context);
        ActivityController<HomeLessonPhoneDetailActivity> controller = start("101");
        // Robolectric draws the first frame, where the pager makes its pages, after the server's first answer:
        // back on the page, it loads its course again into the introduction page
        controller.pause().stop().restart().resume();
        HomeLessonPhoneDetailActivity screen = controller.get();
        // Screens.awaitShows returns the TextView showing the link text once it appears under the
        // pager. Its text is Spanned HTML, and the first ClickableSpan is clicked directly, as a
        // tap on the link would be.
        TextView introduction = (TextView) Screens.awaitShows(screen.findViewById(R.id.vp_pager), "打印准考证");
        Spanned html = (Spanned) introduction.getText();
        html.getSpans(0, html.length(), ClickableSpan.class)[0].onClick(introduction);

        // The link starts ExamTicketH5Activity with the full link in intent_examTicketUrl. The
        // page built from that intent must load a URL carrying the link's path as a goto
        // parameter, read through the WebView shadow's last loaded URL.
        Intent ticket = nextStarted(screen);
        assertEquals(ExamTicketH5Activity.class.getName(), ticket.getComponent().getClassName());
        String link = "http://www.college.example/media/h5/exam-ticket.html";
        assertEquals(link, ticket.getStringExtra("intent_examTicketUrl"));
        ExamTicketH5Activity page = Robolectric.buildActivity(ExamTicketH5Activity.class, ticket).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.ww_WebView)).getLastLoadedUrl().contains("goto=/media/h5/exam-ticket.html"));
    }

    /**
     * Each state is checked twice: on the open screen after the click, and on a fresh screen for
     * course 103. The fresh screen loads the course again, so the change must have reached the
     * server.
     */
    @Test
    public void collectThenUncollectChangesTheServersCollection() {
        TestServer.login(context);
        HomeLessonPhoneDetailActivity screen = open("103");
        assertEquals("收藏", text(screen, R.id.tv_go_cancel_collect));
        click(screen, R.id.tv_go_cancel_collect);
        TestServer.await(() -> "已收藏".equals(text(screen, R.id.tv_go_cancel_collect)));
        assertEquals("已收藏", text(open("103"), R.id.tv_go_cancel_collect));

        // A second click on the same screen undoes the collection; click idles past the guard
        // first.
        click(screen, R.id.tv_go_cancel_collect);
        TestServer.await(() -> "收藏".equals(text(screen, R.id.tv_go_cancel_collect)));
        assertEquals("收藏", text(open("103"), R.id.tv_go_cancel_collect));
    }

    @Test
    public void aBoughtLessonsReplayPlaysTheServersUrl() {
        TestServer.login(context);
        HomeLessonPhoneDetailActivity screen = open("201");
        assertEquals("开始学习", text(screen, R.id.btn_pay));
        // Starting a bought lesson first shows the data reminder, and only its play button hands
        // the lesson to the player.
        click(screen, R.id.btn_pay);
        assertTrue(screen.findViewById(R.id.ll_flow_remind).isShown()); // Robolectric's network is mobile data
        click(screen, R.id.flow_play_button);
        SuperPlayerView player = screen.findViewById(R.id.qcloud_player);
        // The play model is set once the playback address has arrived. Its URL must be the stub
        // server's base URL plus the lesson's HLS path, and the play state must read 1.
        TestServer.await(() -> player.getPlayModel() != null);
        assertEquals(TestServer.get().baseUrl() + "media/hls/2011/index.m3u8", player.getPlayModel().videoURL);
        assertEquals(1, player.getPlayState());
    }

    @Test
    public void aPdfMaterialOpensItsPreview() {
        TestServer.login(context);
        HomeLessonPhoneDetailActivity screen = open("101");
        assertEquals("资料：听力讲义.pdf", text(screen, R.id.tv_top_file_title));
        // The top material's learn button starts PdfPreviewActivity. Robolectric does not launch
        // started activities, so the preview is built here from the captured intent.
        click(screen, R.id.tv_top_file_learn);
        Intent preview = nextStarted(screen);
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());

        PdfPreviewActivity pdf = Robolectric.buildActivity(PdfPreviewActivity.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = pdf.findViewById(R.id.rv_pdf_list);
        assertTrue(texts(list, new ArrayList<>()).containsAll(List.of("听力讲义.pdf", "课堂板书.png")));
        // The office page is started later rather than during the click. peekNextStartedActivity
        // waits for it without taking it, so nextStarted still finds it.
        clickRow(list, "听力讲义.pdf", R.id.rl_pdf_play);
        TestServer.await(() -> shadowOf(pdf).peekNextStartedActivity() != null);
        Intent office = nextStarted(pdf);
        assertEquals(OfficeBrowserActivity.class.getName(), office.getComponent().getClassName());
        assertEquals(TestServer.get().baseUrl() + "media/files/listening.pdf", office.getStringExtra("intent_office_file_url"));
    }

    /**
     * A guest's collect tap starts the login screen. After logging in, a lesson of the unbought
     * course 101 is refused with a toast, and the player is given no source.
     */
    @Test
    public void aGuestIsSentToLoginAndANotBoughtLessonAsksToBuy() {
        HomeLessonPhoneDetailActivity guest = open("101");
        click(guest, R.id.tv_go_cancel_collect);
        assertEquals(VerifyCodeLoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        TestServer.login(context);
        HomeLessonPhoneDetailActivity screen = open("101");
        View pager = outline(screen);
        clickRow(pager, "第一章 听力", R.id.rv_top);
        clickRow(pager, "长对话精听", R.id.rl_task);
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        assertNull(((PolyvPlayerView) screen.findViewById(R.id.polyv_player)).getPlaySource());
    }

    /**
     * The course-mate page's WebChromeClient is handed an image file request while storage is not
     * allowed. It must still answer the callback exactly once, and with null, since a WebView file
     * input waits for that answer.
     */
    @Test
    public void theCourseMatePagesFileRequestIsAnsweredWhenStorageIsNotAllowed() {
        TestServer.login(context);
        HomeLessonPhoneDetailActivity screen = open("201");
        click(screen, R.id.tv_consult_teacher);
        Intent mate = nextStarted(screen);
        assertEquals(CourseMateH5Activity.class.getName(), mate.getComponent().getClassName());
        CourseMateH5Activity page = Robolectric.buildActivity(CourseMateH5Activity.class, mate).setup().get();
        WebView web = page.findViewById(R.id.ww_WebView);
        // Only the mode and accept types carry values; the rest return null or false, as for a
        // plain image pick.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        // answers::add serves as the ValueCallback and records every answer, so the list's size
        // shows how often it was called.
        List<Uri[]> answers = new ArrayList<>();
        // the page's file input, as the WebView hands it over; storage is not allowed yet
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, params);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
