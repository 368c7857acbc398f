package com.ixtetia.comfuture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

/** Looks for texts in a screen's views (lists laid out first) and opens ViewPager tabs, for the list screens' tests. */
public final class Screens {

    private Screens() {}

    /** The first TextView under v whose text contains text, or null. */
    public static View find(View v, String text) {
        // Matches by contains and depth-first in child order, so the first hit wins even if a
        // later view matches exactly.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** How many TextViews under v show exactly text. */
    public static int count(View v, String text) {
        // Unlike find, this needs the whole text to be equal.
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text) ? 1 : 0;
        int n = 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    /** Lays v out on a phone-sized screen so that RecyclerViews bind their rows. */
    public static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Waits until a TextView under root shows text, and returns it. */
    public static View awaitShows(View root, String text) {
        // Lays out again on every poll, because rows that arrive later are bound only by a new
        // layout. The final find relies on the layout the wait just did.
        TestServer.await(() -> find(laidOut(root), text) != null);
        return find(root, text);
    }

    /** Selects tab index of the ViewPager R.id.vp_viewPager under root and returns that page's view. */
    public static View page(View root, FragmentManager fragments, int index) {
        ViewPager pager = root.findViewById(R.id.vp_viewPager);
        // false switches without a smooth scroll, so no animation has to run before the page
        // exists.
        pager.setCurrentItem(index, false);
        // FragmentPagerAdapter tags its fragments this way. The wait covers both the fragment and
        // its view being created.
        String tag = "android:switcher:" + pager.getId() + ":" + index;
        TestServer.await(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        return fragments.findFragmentByTag(tag).getView();
    }

    /** A presenter's view that puts each callback's arguments in calls. */
    public static <T> T view(Class<T> type, Map<String, Object[]> calls) {
        // Only the last call of each name is kept. A call without arguments is stored as an empty
        // array, so callers can index without a null check.
        return type.cast(Proxy.newProxyInstance(Screens.class.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> calls.put(m.getName(), a == null ? new Object[0] : a)));
    }

    /** The home presenter (buy, order, collect calls) reporting to calls. */
    public static PresenterImpl home(Map<String, Object[]> calls) {
        return new PresenterImpl(view(IContract.IView.class, calls));
    }

    /** Waits for the callback name and takes its arguments. */
    public static Object[] callback(Map<String, Object[]> calls, String name) {
        TestServer.await(() -> calls.containsKey(name));
        // Removed, so a later wait for the same name sees only a new call.
        return calls.remove(name);
    }

    /** NoFastClickUtils keeps the last click in a static field: a click of an earlier test must not swallow this test's. */
    public static void forgetLastClick() {
        try {
            Field last = NoFastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // -1 makes any click look long after the "last" one, so it is never taken as a fast
            // repeat.
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
