/*
 * Robolectric tests for PriceView.setMaxMin. When both prices are zero, the middle text shows the
 * free label and both side views are gone. When the prices differ, the middle text shows the
 * second, lower value and both side views are visible.
 */
package com.ixtetia.comfuture.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtetia.comfuture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceViewTest {

    /**
     * The view is created after setTheme, so it is built against AppTheme and not the default
     * Activity theme. It is then attached as the content view of a set-up activity.
     */
    private PriceView inflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PriceView view = new PriceView(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * If the id is missing or is not a TextView, the cast fails or the call throws, so the test
     * fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void freeCourseShowsFreeWithoutCurrencyOrRange() {
        PriceView view = inflate();
        // For the free case, both arguments are "0".
        view.setMaxMin("0", "0");
        assertEquals("免费", text(view, R.id.tv_price_two));
        assertEquals(View.GONE, view.findViewById(R.id.tv_price_one).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_price_three).getVisibility());
    }

    @Test
    public void priceRangeShowsLowestWithFromSuffix() {
        PriceView view = inflate();
        // With "199" first and "99" second, the middle text expects "99", the second argument.
        view.setMaxMin("199", "99");
        assertEquals("99", text(view, R.id.tv_price_two));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_price_one).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_price_three).getVisibility());
    }
}
