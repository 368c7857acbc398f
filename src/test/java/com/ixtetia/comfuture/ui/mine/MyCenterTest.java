package com.ixtetia.comfuture.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.enter.fragment.MyCenter_Fragment;
import com.ixtetia.comfuture.ui.mine.activity.AlertUserInfoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My centre tab: the profile edit it opens changes the name it shows. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {

    private static void saveName(Intent edit, String name) {
        AlertUserInfoActivity alert = Robolectric.buildActivity(AlertUserInfoActivity.class, edit).setup().get();
        ((EditText) alert.findViewById(R.id.et_nickname)).setText(name);
        alert.findViewById(R.id.btn_save).performClick();
        TestServer.await(alert::isFinishing);
    }

    @Test
    public void aProfileEditChangesTheNameTheCentreShows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host);
        Screens.forgetLastClick();
        MyCenter_Fragment centre = new MyCenter_Fragment(); // MainActivity shows it with setContentViewFragment
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        TextView name = centre.getView().findViewById(R.id.tv_nickname);
        String before = name.getText().toString();

        centre.getView().findViewById(R.id.ll_head).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(AlertUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        saveName(edit, "小明改名了");
        assertEquals("小明改名了", name.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        saveName(edit, before); // the seed name back for other tests sharing the server
    }
}
