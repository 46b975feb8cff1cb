/*
 * Checks the pro purchase screen. The price depends on whether the stored first-start date falls
 * inside the offer window. The carousel adapter cycles three images and titles over a very large
 * item count, and buying grants VIP only once PayUtil reports a paid order. hoursAgo produces
 * first-start dates in the stored format, and unpay clears the paid state after each test because
 * that state outlives a single test.
 */
package com.raldator.ringtones2021_androids;

import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {
    /**
     * Gives the current time minus the given hours in the data_time layout. hoursAgo(1) is the
     * local time one hour ago, formatted as year.month.day.hour.minute.
     */
    static String hoursAgo(int hours) {
        return new SimpleDateFormat("yyyy.MM.dd.HH.mm").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    /**
     * Returns the text of the first TextView found depth-first, or null if there is none. It is
     * used to read a toast's own view.
     */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @After
    public void unpay() {
        PayUtil.clearPaid();
    }

    @Test
    public void opensWithEndlessCarouselAndOfferPrice() {
        // One hour since the first start is inside the offer window, so the offer price 18.00 is
        // shown. With no stored date, the next test sees 38.00.
        PreferenceUtil.put("data_time", hoursAgo(1));
        ProActivity page = Robolectric.buildActivity(ProActivity.class).setup().get();
        assertEquals("Price: 18.00", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerview);
        int[] images = {R.mipmap.icon_pro_one, R.mipmap.icon_pro_two, R.mipmap.icon_pro_three};
        int[] centers = {R.mipmap.icon_pro_center_one, R.mipmap.icon_pro_center_two, R.mipmap.icon_pro_center_three};
        int[] titles = {R.string.pro_title_one, R.string.pro_title_two, R.string.pro_title_three};
        RecyclerView.Adapter adapter = list.getAdapter();
        // The huge count makes the carousel look endless. Positions wrap by i % 3, so positions 3,
        // 4 and 5 repeat the first three items.
        assertTrue(adapter.getItemCount() > 1000);
        for (int i = 0; i < 6; i++) {
            // Holders are created and bound straight through the adapter, so positions are checked
            // without any scrolling.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View item = holder.itemView;
            assertEquals(images[i % 3], shadowOf(item.findViewById(R.id.rtl_main).getBackground()).getCreatedFromResId());
            assertEquals(centers[i % 3], shadowOf(((ImageView) item.findViewById(R.id.iv_center)).getDrawable()).getCreatedFromResId());
            assertEquals(page.getString(titles[i % 3]), ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        }
        page.findViewById(R.id.pop_icon).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void buyFailsUnpaidAndSucceedsOnlyWhenPaid() {
        ProActivity page = Robolectric.buildActivity(ProActivity.class).setup().get();
        assertEquals("Price: 38.00", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        // An unpaid purchase shows a failure toast, grants no VIP and leaves the screen open.
        page.findViewById(R.id.tv_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("The purchase did not go through", text(ShadowToast.getLatestToast().getView()));
        assertFalse(CommonUtil.isVip());
        assertFalse(page.isFinishing());

        // Marks the product as paid, so the next tap on buy succeeds and closes the screen.
        PayUtil.markPaid("Ringtone_Plus_pro");
        page.findViewById(R.id.tv_buy).performClick();
        assertTrue(CommonUtil.isVip());
        assertTrue(page.isFinishing());

        // After isPro is cleared and home is rebuilt, VIP is still expected. Starting home
        // restores it from the paid state.
        PreferenceUtil.put("isPro", false);
        MainActivity.currentTab = 2;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(CommonUtil.isVip());
    }

    @Test
    public void offerWindowIsTwoDaysFromFirstStart() {
        // 47 hours is inside the window and 49 hours is outside. An empty or unparsable date
        // counts as outside.
        assertTrue(CommonUtil.getGapCountTimeTwo(hoursAgo(47)));
        assertFalse(CommonUtil.getGapCountTimeTwo(hoursAgo(49)));
        assertFalse(CommonUtil.getGapCountTimeTwo(""));
        assertFalse(CommonUtil.getGapCountTimeTwo("garbage"));
        assertNotEquals(CommonUtil.getPrice(true), CommonUtil.getPrice(false));
    }
}
