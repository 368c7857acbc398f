/*
 * Drives SearchActivity under Robolectric against TestServer. It covers the empty-query toast,
 * searching with Enter, the result header and titles, history saved and cleared, hot labels,
 * suggestions that follow the typed text, and a refresh that fails offline. setUp builds a fresh
 * activity for each test and keeps its query EditText. pressEnter and suggestions act on that
 * field and on the suggestion list. Screen state is read only after TestServer.await sees it,
 * because answers come back from the server after the click or typing.
 */
package com.ixtetia.comfuture.ui.home;

import static com.ixtetia.comfuture.ui.home.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.home.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search: results and history, the empty-query check, suggestions while typing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity activity;
    private EditText input;

    @Before
    public void setUp() {
        TestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        input = activity.findViewById(R.id.et_searchContent);
    }

    /**
     * Only a key-down Enter is dispatched to the query field.
     */
    private void pressEnter() {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private List<String> suggestions() {
        return texts(activity.findViewById(R.id.rv_like_search), R.id.tv_like_name);
    }

    @Test
    public void searchShowsMatchingLessonsAndKeepsTheWordInHistory() {
        // With the field empty, Enter only toasts, and the results area stays GONE.
        pressEnter();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.srl_refresh).getVisibility());

        input.setText("六级");
        // Typing fetches suggestions first; waiting for them lets that request finish before the
        // search starts.
        TestServer.await(() -> !suggestions().isEmpty());
        SystemClock.sleep(1000); // the screen ignores a second search within a second
        pressEnter();
        // Results count as shown only when the refresh layout is visible and titles are bound. The
        // titles are joined with bars into one string that doubles as the failure message.
        TestServer.await(() -> activity.findViewById(R.id.srl_refresh).getVisibility() == View.VISIBLE
                && !texts(activity.findViewById(R.id.rv_result_list), R.id.tv_title).isEmpty());
        String titles = String.join("|", texts(activity.findViewById(R.id.rv_result_list), R.id.tv_title));
        assertTrue(titles, titles.contains("六级阅读精讲") && titles.contains("六级翻译专项") && !titles.contains("考研"));
        assertEquals("搜索到“六级”相关课程", ((TextView) activity.findViewById(R.id.tv_head_result)).getText().toString());

        View history = activity.findViewById(R.id.rv_history_search);
        // Clearing the query brings back the history area, where the searched word must now appear
        // as a label.
        activity.findViewById(R.id.iv_clearEdit).performClick();
        TestServer.await(() -> texts(history, R.id.tv_label_name).contains("六级"));

        // clearing the history asks first
        activity.findViewById(R.id.iv_delete).performClick();
        // Confirms the latest dialog, the one the delete button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestServer.await(() -> texts(history, R.id.tv_label_name).isEmpty());
    }

    @Test
    public void hotLabelsShowAndSuggestionsFollowTypedText() {
        // Hot labels are read under the history list by their own view id.
        TestServer.await(() -> texts(activity.findViewById(R.id.rv_history_search), R.id.tv_hot_name).contains("四级"));
        input.setText("考研");
        TestServer.await(() -> !suggestions().isEmpty() && suggestions().stream().allMatch(s -> s.contains("考研")));
        input.setText("六级");
        TestServer.await(() -> !suggestions().isEmpty() && suggestions().stream().allMatch(s -> s.contains("六级")));
        // Suggestions are replaced when the text changes, so none for the earlier word remain.
        assertFalse(suggestions().stream().anyMatch(s -> s.contains("考研")));
    }

    @Test
    public void aFailedRefreshOfTheResultsStopsItsSpinner() {
        input.setText("六级");
        pressEnter();
        TestServer.await(() -> !texts(activity.findViewById(R.id.rv_result_list), R.id.tv_title).isEmpty());
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_refresh);
        // Going offline after results are shown makes the pull-to-refresh fail. The spinner must
        // stop, and the error view must show.
        TestServer.offline();
        refresh.autoRefresh();
        TestServer.await(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_error_search_view).getVisibility());
    }
}
