/*
 * Robolectric tests for the profile side of the app, run against the shared test server. One test
 * logs in on MainActivity, opens the third bottom tab, starts the profile editor from the head
 * row, and saves a new nickname. It then checks the tab's label and writes the old name back. The
 * other test opens a full-size picture from the editor's avatar dialog and closes it with one tap.
 * Both tests call Screens.forgetLastClick before their first click.
 */
package com.ixtetia.comfuture.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.enter.activity.MainActivity;
import com.ixtetia.comfuture.ui.mine.activity.AlertUserInfoActivity;
import com.ixtetia.comfuture.ui.mine.activity.LargePictureActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My centre tab: the profile edit it opens changes the name it shows; its picture opens full size. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {

    /**
     * Builds a new editor from the captured intent on each call, so the same intent serves both
     * the rename and the restore. It returns only once the editor is finishing, which is after the
     * save has finished.
     */
    private static void saveName(Intent edit, String name) {
        AlertUserInfoActivity alert = Robolectric.buildActivity(AlertUserInfoActivity.class, edit).setup().get();
        ((EditText) alert.findViewById(R.id.et_nickname)).setText(name);
        alert.findViewById(R.id.btn_save).performClick();
        // Without this wait the caller's name check could run before the save response reaches the
        // centre.
        TestServer.await(alert::isFinishing);
    }

    @Test
    public void aProfileEditChangesTheNameTheCentreShows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.login(main);
        Screens.forgetLastClick();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mContain_CommonTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tab's fragment transaction
        TextView name = main.findViewById(R.id.tv_nickname);
        // Kept so the test can restore the seed nickname at the end.
        String before = name.getText().toString();

        main.findViewById(R.id.ll_head).performClick();
        // The intent is captured, not launched; the test builds the editor itself from it.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        saveName(edit, "小明改名了");
        // The same TextView found before the edit is read, so the centre updated its existing
        // view.
        assertEquals("小明改名了", name.getText().toString());

        // Moves the looper clock two seconds on, so the second save's click comes well after the
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        saveName(edit, before); // the seed name back for other tests sharing the server
    }

    @Test
    public void theProfilePictureOpensFullSizeAndATapClosesIt() {
        // Built with no intent and no login; only the avatar dialog and picture screen are
        // exercised.
        AlertUserInfoActivity alert = Robolectric.buildActivity(AlertUserInfoActivity.class).setup().get();
        Screens.forgetLastClick();
        alert.findViewById(R.id.iv_avatar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("查看大图", dialog.getListView().getAdapter().getItem(0));
        // Item 0 is the "查看大图" entry checked above.
        dialog.getListView().performItemClick(null, 0, 0);
        Intent large = shadowOf(alert).getNextStartedActivity();
        assertEquals(LargePictureActivity.class.getName(), large.getComponent().getClassName());

        LargePictureActivity picture = Robolectric.buildActivity(LargePictureActivity.class, large).setup().get();
        View photo = picture.findViewById(R.id.pv_picture);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the view's centre, 50 ms apart, make a single tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the wait for a second tap
        assertTrue(picture.isFinishing());
    }
}
