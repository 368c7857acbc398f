/*
 * Runs as a JUnit class started from main through JUnitCore, so Robolectric hosts it outside a
 * test run. launch walks the first-time path: it clicks the policy dialog's enter button, moves
 * the guide to its last page, clicks whichever guide page shows its enter button, and builds
 * MainActivity from the intent the launcher started. After a fixed wait for network replies it
 * prints the main window, lays it out at 720x1280, draws it into a bitmap and writes a PNG. dump
 * prints the visible part of a view tree, one view per line.
 */
package com.ixtetia.comfuture.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.enter.activity.LaunchActivity;
import com.ixtetia.comfuture.ui.enter.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app here: the stub server, then the launcher in Robolectric (the app's host on this machine),
 * as a first-time user: agrees to the policy, goes through the guide, reaches the main tabs. Prints each
 * screen's view tree and saves the main screen to target/app-screenshot.png.
 * Run: mvn -B -ntp test-compile exec:exec@run-app (not a test: its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // The process exits with 0 on success and 1 on any failure, after writing each failure's
        // stack trace to standard error.
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("stub server: " + TestServer.get().baseUrl());
        // setup().visible() creates, starts and resumes the launcher and attaches its window; the
        // policy dialog it shows is read back as the latest dialog.
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().visible().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        System.out.println("== launcher: privacy policy dialog");
        dump(policy.getWindow().getDecorView(), "");
        policy.findViewById(R.id.tv_enter).performClick();
        ViewPager guide = launcher.findViewById(R.id.vp_guide);
        // Jumps to the last guide page; idling runs the tasks the page change posted before the
        // pages are read.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== launcher: guide pages");
        dump(guide, "");
        // A ViewPager holds only some pages as children, so each child is searched and only an
        // enter button that is visible gets clicked.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View enter = guide.getChildAt(i).findViewById(R.id.tv_guide_enter);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }
        // The intent the enter click started is passed on whole, so MainActivity starts as the
        // launcher asked.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // A fixed three seconds of idling, not a condition: each pass runs the queued main-looper
        // work, then sleeps 50 ms so replies from the stub server can arrive.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        dump(root, "");
        // The window is measured and laid out before drawing, since draw uses those bounds; NATIVE
        // graphics mode makes the canvas produce real pixels.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The system property screenshot overrides the output path.
        String out = System.getProperty("screenshot", "target/app-screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out);
    }

    /**
     * An INVISIBLE or GONE view is skipped with its whole subtree; each level indents two more
     * spaces, and a TextView also prints its text in quotes.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String extra = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + extra);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
