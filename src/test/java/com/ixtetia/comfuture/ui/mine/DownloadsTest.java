/*
 * Tests offline caching under Robolectric against TestServer. It covers M3U8 downloads started
 * from the lesson page or directly through M3U8Downloader, video-SDK downloads waiting in
 * PolyvDownloadSQLiteHelper's table, and the cache screens that list, delete and play them. State
 * lives in per-user tables opened by dao(name): dbDownloading for unfinished M3U8 tasks, and
 * dbDownloaded for finished ones of both kinds. Most tests seed these tables with task(...) and
 * read the screens, or act on the screens and then check the tables and files. The click helper
 * idles the main looper around a click and tap does not, which some tests use to reach timing
 * cases.
 */
package com.ixtetia.comfuture.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.m3u8download.listener.M3U8Downloader;
import com.ixtetia.comfuture.m3u8download.listener.M3U8DownloaderConfig;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.ixtetia.comfuture.ui.mine.activity.CacheActivity;
import com.ixtetia.comfuture.ui.mine.activity.DownloadedDetailActivity;
import com.ixtetia.comfuture.ui.mine.activity.PlayActivity;
import com.ixtetia.comfuture.ui.mine.fragment.DownloadedFragment;
import com.ixtetia.comfuture.ui.mine.fragment.DownloadingFragment;
import com.ixtetia.comfuture.ui.mine.fragment.DownloadingPolyvFragment;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.StorageUtils;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Downloads: M3U8 lessons and video-SDK files, the offline cache screens, deleting and offline play. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * COURSE and LESSON are the course and lesson several tests share. task() also gives COURSE's
     * tasks that course's title as their name.
     */
    private static final String COURSE = "201", LESSON = "2011";
    private Application app;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        TestServer.login(app);
        // the download folder the downloading page sets; the setting outlives the test while each test's files start anew
        M3U8DownloaderConfig.build(app).setSaveDir(StorageUtils.getCacheDirectory(app).getPath() + "/" + LoginUtil.getUserId(app));
        // Replaces Robolectric's default active network with a connected Wi-Fi one before any
        // screen checks the connection.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp") // room for the outline below the lesson's details
    public void lessonDownloadFromTheDetailPageStoresPlaylistAndSegmentsAndShowsAsDownloaded() throws Exception {
        // Opens course 201's lesson page on its outline with the chapter expanded. Its first
        // download icon then opens a sheet of lessons.
        View outline = outline(COURSE, "第一章 基础");
        click(downloadIcon(outline));
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_download_list);
        // In the sheet, only items whose title contains the given word are chosen before download
        // is pressed.
        for (View item : views(sheet, R.id.ll_download_item)) {
            if (((TextView) item.findViewById(R.id.tv_dl_title)).getText().toString().contains("导学")) click(item);
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download));
        // The download has ended once the lesson's record appears in the downloaded table.
        TestServer.await(() -> dao("dbDownloaded").load(LESSON) != null);

        // The stored playlist must list three segments, after blank lines and # tags are dropped.
        // Each segment must be a 376-byte local file inside the playlist's own folder.
        File playlist = new File(M3U8Downloader.getInstance().getM3U8Path(hls(LESSON), LESSON));
        List<String> segments = Files.readAllLines(playlist.toPath());
        segments.removeIf(line -> line.isEmpty() || line.startsWith("#"));
        assertEquals(3, segments.size());
        for (String segment : segments) {
            assertTrue(segment, new File(segment).length() == 376 && segment.startsWith(playlist.getParent()));
        }
        // A finished lesson leaves dbDownloading and sits in dbDownloaded with state SUCCESS.
        assertNull(dao("dbDownloading").load(LESSON));
        assertEquals(M3U8Downloader.SUCCESS, dao("dbDownloaded").load(LESSON).getState());
        // The cache screen's downloaded page shows the course as one row whose count text reports
        // one lesson.
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        View list = fragment(cache, DownloadedFragment.class).getView().findViewById(R.id.rv_list);
        TestServer.await(() -> views(list, R.id.tv_dl_node).size() == 1);
        assertEquals("已下载1节", ((TextView) views(list, R.id.tv_dl_node).get(0)).getText().toString());
    }

    @Test
    public void lessonDownloadFromAMissingPlaylistStaysInTheDownloadingList() {
        // The stub server does not serve this playlist address. The task stays in dbDownloading
        // with state ERROR and shows as paused on the downloading page, and nothing reaches
        // dbDownloaded.
        download(COURSE, "2999", ApiConstants.BASE_URL + "media/none/index.m3u8");
        assertEquals(M3U8Downloader.ERROR, dao("dbDownloading").load("2999").getState());
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        View list = fragment(cache, DownloadingFragment.class).getView();
        TestServer.await(() -> list.findViewById(R.id.tv_status) != null);
        assertEquals("已暂停", ((TextView) list.findViewById(R.id.tv_status)).getText().toString());
        assertNull(dao("dbDownloaded").load("2999"));
    }

    @Test
    public void videoSdkDownloadWritesTheFileAndReportsProgressTo100() {
        // A video-SDK task with bitrate 2 waits in the helper's table. The downloading page,
        // opened from the downloaded page, shows it paused, and tapping its row starts it.
        M3U8Task task = task("101", "1012", "vid1012", "polyv");
        task.setBitrate(2);
        PolyvDownloadSQLiteHelper.getInstance(app).insert(task);
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        DownloadedFragment downloaded = fragment(cache, DownloadedFragment.class);
        click(downloaded.getView().findViewById(R.id.ll_polyv_downloading));
        View item = fragment(cache, DownloadingPolyvFragment.class).getView().findViewById(R.id.ll_item_list);
        assertEquals("已暂停", ((TextView) item.findViewById(R.id.tv_polyv_status)).getText().toString());
        click(item);

        // Success means a non-empty mp4 in the SDK's download folder, the downloaded page's
        // progress bar at 100, the record in dbDownloaded and an empty waiting table for this
        // user.
        File video = new File(PolyvSDKClient.getInstance().getDownloadDir(), "vid1012.mp4");
        ProgressBar progress = downloaded.getView().findViewById(R.id.pb_polyv_progress);
        TestServer.await(() -> dao("dbDownloaded").load("1012") != null);
        assertTrue(video.length() > 0);
        assertEquals(100, progress.getProgress());
        assertTrue(PolyvDownloadSQLiteHelper.getInstance(app).getAll(LoginUtil.getUserId(app)).isEmpty());
    }

    @Test
    public void deletingDownloadsRemovesTheirFilesAndRecords() throws Exception {
        // an M3U8 lesson and a video-SDK lesson of one course
        download("204", "2042", hls("2042"));
        // The M3U8 lesson's files sit in the folder holding its playlist, and deleting must remove
        // that whole folder.
        File folder = new File(M3U8Downloader.getInstance().getM3U8Path(hls("2042"), "2042")).getParentFile();
        assertTrue(folder.isDirectory());
        // The video-SDK lesson goes straight into dbDownloaded, with a one-byte file at its video
        // path.
        dao("dbDownloaded").insert(task("204", "2041", "vid2041", "polyv"));
        File video = new File(PolyvSDKClient.getInstance().getDownloadDir(), "vid2041.mp4");
        Files.write(video.toPath(), new byte[]{1});

        Intent intent = new Intent(app, DownloadedDetailActivity.class)
                .putExtra("intent_courseId", "204").putExtra("intent_courseName", "考研长难句突破");
        DownloadedDetailActivity detail = Robolectric.buildActivity(DownloadedDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getChildCount() == 2);
        // Edit mode, both rows chosen, then delete and confirm. Both folder and file must be gone,
        // both records removed and the screen finishing.
        click(detail.findViewById(R.id.tv_edit));
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        click(detail.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        assertFalse(folder.exists());
        assertFalse(video.exists());
        assertNull(dao("dbDownloaded").load("2042"));
        assertNull(dao("dbDownloaded").load("2041"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDownloadedLessonOpensInPlayActivityWithItsLocalPath() {
        download(COURSE, LESSON, hls(LESSON));
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        RecyclerView courses = fragment(cache, DownloadedFragment.class).getView().findViewById(R.id.rv_list);
        // Waits until the course row shows and selectLessonIsExpired gives 1 for course 201, the
        // value under which the row opens. The started DownloadedDetailActivity is built here from
        // the captured intent.
        TestServer.await(() -> courses.getChildCount() == 1 && cache.selectLessonIsExpired(COURSE) == 1);
        click(courses.getChildAt(0));

        DownloadedDetailActivity detail = Robolectric.buildActivity(DownloadedDetailActivity.class,
                shadowOf(cache).getNextStartedActivity()).setup().get();
        RecyclerView lessons = detail.findViewById(R.id.rv_list);
        TestServer.await(() -> lessons.getChildCount() == 1);
        click(lessons.getChildAt(0));

        // The lesson plays from its local playlist path, passed in intent_playUrl and given to the
        // player's model unchanged.
        Intent play = shadowOf(detail).getNextStartedActivity();
        String path = M3U8Downloader.getInstance().getM3U8Path(hls(LESSON), LESSON);
        assertEquals(path, play.getStringExtra("intent_playUrl"));
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        assertEquals(path, ((SuperPlayerView) player.findViewById(R.id.qcloud_player)).getPlayModel().videoURL);
    }

    @Test
    public void aDownloadOfAnExpiredCourseDoesNotOpen() {
        // For course 104, selectLessonIsExpired gives 0. A tap on its row then only toasts and
        // starts nothing.
        download("104", "1041", hls("1041"));
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        RecyclerView courses = fragment(cache, DownloadedFragment.class).getView().findViewById(R.id.rv_list);
        TestServer.await(() -> courses.getChildCount() == 1 && cache.selectLessonIsExpired("104") == 0);
        click(courses.getChildAt(0));
        assertEquals("亲~课程已到期,无法观看啦～", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cache).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void aSecondChoiceWhileAddressesAreFetchedDownloadsEachLessonFromItsOwnAddress() {
        // a user of its own, who signs up and takes the free course 102
        String mobile = "13700000025";
        // Signs up a fresh user through the presenter. The fourth callback argument of
        // getLoginVerifyCode is taken as the verified token, and the stub server's last code for
        // the number as the SMS code. That user logs in and takes free course 102, whose
        // buyLessons answer must start with 0.
        Map<String, Object[]> calls = new HashMap<>();
        IContract.IPresenter enter = new PresenterImpl(Screens.view(IContract.IView.class, calls));
        enter.getLoginVerifyCode("sms_login", mobile, "86");
        CompleteUserInfoBean user = new CompleteUserInfoBean();
        user.setVerified_token((String) Screens.callback(calls, "getLoginVerifyCode")[3]);
        user.setSms_code(TestServer.get().lastCode(mobile));
        user.setMobile(mobile);
        user.setExt("86");
        user.setNickname("缓存学员");
        user.setPassword("pass1234");
        user.setIs_bind("0");
        enter.completeUserInfo(user);
        Screens.callback(calls, "completeUserInfo");
        TestServer.login(app, mobile);
        Screens.home(calls).buyLessons("{\"targetType\":\"courses\",\"targetId\":102,\"couponCode\":[]}", LoginUtil.getToken(app));
        assertEquals(0, Screens.callback(calls, "buyLessons")[0]);
        View outline = outline("102", "第一章 高频词");
        click(downloadIcon(outline));
        // tap, not click, so the main looper does not run between choosing, downloading and
        // reopening the sheet. This leaves the first lesson's address request still open.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_download_list), "高频词第1天"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download));
        // the first lesson's address is still on its way when the second lesson is chosen
        tap(downloadIcon(outline));
        // The reopened sheet is laid out through Screens.laidOut before its rows are searched.
        View sheet = Screens.laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rv_download_list));
        tap(row(sheet, "高频词第2天"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download));
        // Both lessons must end downloaded, each record with its own HLS address. One lesson
        // taking the other's address fails one of the two asserts.
        TestServer.await(() -> dao("dbDownloaded").load("1021") != null && dao("dbDownloaded").load("1022") != null);
        assertEquals(hls("1021"), dao("dbDownloaded").load("1021").getUrl());
        assertEquals(hls("1022"), dao("dbDownloaded").load("1022").getUrl());
    }

    @Test
    public void aDownloadOfOver2GbShowsItsSizesInTheListAndTheOverview() {
        M3U8Task task = task(COURSE, "2998", hls("2998"), "qcloud");
        // Sizes are byte counts in a string. 3221225472 is 3 × 1024³, above Integer.MAX_VALUE of
        // 2147483647, so it shows as 3.00GB. A progress of 0.5 gives 1.50GB done.
        task.setSize("3221225472");   // 3 GB, paused half way
        task.setProgress(0.5f);
        task.setState(M3U8Downloader.PAUSE);
        dao("dbDownloading").insert(task);
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        View list = fragment(cache, DownloadingFragment.class).getView().findViewById(R.id.rv_list);
        TestServer.await(() -> list.findViewById(R.id.tv_size) != null);
        // The downloading row and the downloaded page's overview must both show the same
        // done/total pair.
        assertEquals("1.50GB/3.00GB", ((TextView) list.findViewById(R.id.tv_size)).getText().toString());
        TextView overview = fragment(cache, DownloadedFragment.class).getView().findViewById(R.id.tv_size);
        assertEquals("1.50GB/3.00GB", overview.getText().toString());
    }

    /** Video-SDK downloads of these lessons of course, waiting in its table; the cache screen's video-SDK downloading page. */
    private View videoSdkDownloading(String course, String... lessons) {
        // Each lesson becomes a waiting task with video id "vid" plus its id and bitrate 2. The
        // cache screen is built only after they are inserted.
        for (String id : lessons) {
            M3U8Task task = task(course, id, "vid" + id, "polyv");
            task.setBitrate(2);
            PolyvDownloadSQLiteHelper.getInstance(app).insert(task);
        }
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        click(fragment(cache, DownloadedFragment.class).getView().findViewById(R.id.ll_polyv_downloading));
        return fragment(cache, DownloadingPolyvFragment.class).getView();
    }

    @Test
    public void twoVideoSdkDownloadsStartedTogetherBothEndAsDownloaded() throws Exception {
        View page = videoSdkDownloading("305", "3051", "3052");
        // tap starts the first without running the main looper, so the second start comes while
        // the first is still downloading.
        tap(row(page, "课时3051"));
        tap(row(page, "课时3052"));   // waits for the first
        // both end before the list is drawn again
        File second = new File(PolyvSDKClient.getInstance().getDownloadDir(), "vid3052.mp4");
        // Busy-waits in real time, at most ten seconds, for the second video's file to exist and
        // its bitrate-2 downloader to stop. The assert fails the test at the deadline.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader("vid3052", 2, 0);
        for (long end = System.currentTimeMillis() + 10_000; !second.isFile() || downloader.isDownloading(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        // Both records must reach dbDownloaded and the waiting table must empty, though both ended
        // before the list was drawn again.
        TestServer.await(() -> dao("dbDownloaded").load("3051") != null && dao("dbDownloaded").load("3052") != null);
        assertTrue(PolyvDownloadSQLiteHelper.getInstance(app).getAll(LoginUtil.getUserId(app)).isEmpty());
    }

    @Test
    public void aFinishedVideoStartedAgainByStartAllLeavesTheRowThatTookItsPlaceAlone() {
        View page = videoSdkDownloading("306", "3061", "3062");
        click(row(page, "课时3061"));
        TestServer.await(() -> dao("dbDownloaded").load("3061") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the list drawn again: the other video in the first row
        // start all with the server out of reach: the other video fails, the finished one ends again from its file
        TestServer.offline();
        System.setProperty("comfuture.api.url", ApiConstants.BASE_URL);
        // Start all runs over the rows as now drawn. The row for 3062 must end paused with
        // progress 0, not carry the finished video's state.
        click(page.findViewById(R.id.tv_all_start));
        View other = row(page, "课时3062");
        TestServer.await(() -> "已暂停".equals(((TextView) other.findViewById(R.id.tv_polyv_status)).getText().toString()));
        assertEquals(0, ((ProgressBar) other.findViewById(R.id.pb_progress)).getProgress());
    }

    @Test
    public void onlyTheChosenDownloadsAreDeletedAfterAnEmptyDeleteAndALeftEditMode() {
        // Three M3U8 tasks waiting for course 301, three video-SDK tasks waiting for 302, and one
        // finished lesson each for courses 303 and 304.
        for (String id : new String[]{"3011", "3012", "3013"}) dao("dbDownloading").insert(task("301", id, hls(id), "qcloud"));
        for (String id : new String[]{"3021", "3022", "3023"}) PolyvDownloadSQLiteHelper.getInstance(app).insert(task("302", id, "vid" + id, "polyv"));
        dao("dbDownloaded").insert(task("303", "3031", hls("3031"), "qcloud"));
        dao("dbDownloaded").insert(task("304", "3041", hls("3041"), "qcloud"));
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        View downloaded = fragment(cache, DownloadedFragment.class).getView();

        // Each downloading page is opened from the downloaded page and left again through iv_turn
        // before the next one is opened.
        click(downloaded.findViewById(R.id.ll_downloading));
        View m3u8 = fragment(cache, DownloadingFragment.class).getView();
        deleteAllButTheFirst(m3u8, "课时3011", "课时3012", "课时3013");
        assertNotNull(dao("dbDownloading").load("3011"));
        assertNull(dao("dbDownloading").load("3012"));
        assertNull(dao("dbDownloading").load("3013"));
        click(m3u8.findViewById(R.id.iv_turn));

        click(downloaded.findViewById(R.id.ll_polyv_downloading));
        View polyv = fragment(cache, DownloadingPolyvFragment.class).getView();
        deleteAllButTheFirst(polyv, "课时3021", "课时3022", "课时3023");
        // Only the first video-SDK lesson, 3021, may remain in the waiting table.
        List<M3U8Task> left = PolyvDownloadSQLiteHelper.getInstance(app).getAll(LoginUtil.getUserId(app));
        assertEquals(1, left.size());
        assertEquals("3021", left.get(0).getVideoId());
        click(polyv.findViewById(R.id.iv_turn));

        // On the downloaded page, delete is tried with nothing chosen. Course 303 alone is then
        // chosen and deleted, and 304's lesson must stay.
        click(downloaded.findViewById(R.id.tv_edit));
        click(downloaded.findViewById(R.id.btn_delete));   // nothing chosen
        click(row(downloaded, "课程303"));
        assertTrue(downloaded.findViewById(R.id.btn_delete).isEnabled());
        click(downloaded.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertNull(dao("dbDownloaded").load("3031"));
        assertNotNull(dao("dbDownloaded").load("3041"));
    }

    /**
     * In a downloading page's edit mode: delete with nothing chosen, choose the first item, leave and re-enter
     * edit mode (the choice is dropped), choose the other two and delete them.
     */
    private static void deleteAllButTheFirst(View page, String first, String second, String third) {
        click(page.findViewById(R.id.tv_edit));
        click(page.findViewById(R.id.btn_delete));
        click(row(page, first));
        assertTrue(page.findViewById(R.id.btn_delete).isEnabled());
        click(page.findViewById(R.id.tv_edit));
        click(page.findViewById(R.id.tv_edit));
        click(row(page, second));
        click(row(page, third));
        // Only two of three rows are chosen after the reset, so the select-all toggle still shows
        // its select-all label.
        assertEquals("全选", ((TextView) page.findViewById(R.id.tv_all_select)).getText().toString());
        // Only the second and third rows may be deleted, because leaving edit mode dropped the
        // first row's choice.
        click(page.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    /** Downloads a lesson the way the lesson page does: a record in the downloading list, then the downloader. */
    private void download(String courseId, String videoId, String url) {
        M3U8Task task = task(courseId, videoId, url, "qcloud");
        dao("dbDownloading").insert(task);
        // Starts the real downloader with the same task's type, course, id, name, URL, title and
        // size that the seeded record holds.
        M3U8Downloader.getInstance().download(task.getType(), courseId, videoId, null, task.getName(), url, task.getTitle(),
                task.getSize(), 0, 0);
        // Waits until the record has left dbDownloading or its state is past DOWNLOADING, so the
        // caller sees either a finished or a failed download.
        TestServer.await(() -> dao("dbDownloading").load(videoId) == null || dao("dbDownloading").load(videoId).getState() > M3U8Downloader.DOWNLOADING);
    }

    /** The lesson page of the course as the app opens it, on its outline with the chapter opened. */
    private View outline(String courseId, String chapterTitle) {
        // The lesson page reads the stored course id and source, so both are set before
        // goLessonDetailActivity builds the intent.
        LoginUtil.setCourseId(app, courseId);
        LoginUtil.setSource(app, "other");
        HomeLessonPhoneDetailActivity page = Robolectric.buildActivity(HomeLessonPhoneDetailActivity.class,
                LoginUtil.goLessonDetailActivity(app)).setup().get();
        TestServer.await(() -> page.findViewById(R.id.ll_loading_view).getVisibility() == View.GONE);
        ViewPager outline = page.findViewById(R.id.vp_pager);
        outline.setCurrentItem(1);
        // Finds the shown chapter title, then climbs to its rv_top row, which is clicked to open
        // the chapter.
        View chapter = shown(outline, chapterTitle);
        while (chapter.getId() != R.id.rv_top) chapter = (View) chapter.getParent();
        click(chapter);   // the chapter opens its lessons
        return outline;
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        // Climbs from the matching view to the direct child of the nearest RecyclerView, the row
        // itself; the text must lie inside a RecyclerView.
        View row = Screens.find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The first download icon of the lesson outline. */
    private static View downloadIcon(View root) {
        // An icon counts only if shown and its drawable was created from icon_download, so other
        // icons on the same view id are skipped; null when none matches.
        for (View v : views(root, R.id.iv_type_logo)) {
            Drawable d = ((ImageView) v).getDrawable();
            if (v.isShown() && d != null && shadowOf(d).getCreatedFromResId() == R.mipmap.icon_download) return v;
        }
        return null;
    }

    /**
     * First shown TextView whose whole text equals the given text, searched depth first; null when
     * none matches.
     */
    private static View shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Every view under root, root included, whose id matches, shown or not, in depth-first order.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /**
     * A task for the logged-in user with size "0". Its name is COURSE's title for 201 and "课程"
     * plus the id otherwise, and its title is "课时" plus the id, which the tests' row lookups
     * match.
     */
    private M3U8Task task(String courseId, String videoId, String url, String type) {
        M3U8Task task = new M3U8Task();
        task.setUserId(LoginUtil.getUserId(app));
        task.setCourseId(courseId);
        task.setVideoId(videoId);
        task.setUrl(url);
        task.setType(type);
        task.setName(courseId.equals(COURSE) ? "考研英语一基础班" : "课程" + courseId);
        task.setTitle("课时" + videoId);
        task.setSize("0");
        return task;
    }

    /**
     * The stub server's HLS playlist address for a lesson, built on ApiConstants.BASE_URL.
     */
    private static String hls(String id) {
        return ApiConstants.BASE_URL + "media/hls/" + id + "/index.m3u8";
    }

    /**
     * Tables are per user: the name joined with the logged-in user id picks the DAO, so tests only
     * see the current user's records.
     */
    private M3U8TaskDao dao(String name) {
        return GreenDaoUtils.getInstance(app, name + LoginUtil.getUserId(app));
    }

    /**
     * Returns the cache screen's added fragment of the given type, or fails with that type's name
     * when none is present.
     */
    private static <T extends Fragment> T fragment(CacheActivity cache, Class<T> type) {
        for (Fragment f : cache.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Clicks at once, the main thread not run in between (the no-fast-click guards re-armed). */
    private static void tap(View view) {
        TestServer.get();
        view.performClick();
    }

    /** Lets the main thread settle (and the no-fast-click guards pass), then clicks. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
