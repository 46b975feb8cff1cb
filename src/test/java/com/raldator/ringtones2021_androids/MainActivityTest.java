/*
 * Follows the launch path from splash to home and checks the home screen: four tabs with
 * highlighted labels and a saved position, first-start bookkeeping, the pro offer dialog, the
 * update and privacy markers, exit on a double back press, the entry shortcuts, and the splash ad
 * shown on return to the foreground. Statics and the shared params store carry state between
 * activities. So setUp resets the current tab, the last click time, the app init flag and the
 * cached ad json before each test.
 */
package com.raldator.ringtones2021_androids;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.app.app;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SharedPreferences params;

    @Before
    public void setUp() {
        // Remote flags are written into this store before a screen is built: ad json, ad and
        // review state, and update and privacy versions.
        params = RuntimeEnvironment.getApplication().getSharedPreferences(BFYConfig.PARAMS, 0);
        MainActivity.currentTab = 2;
        BaseActivity.lastClickTime = 0;
        app.initialized = false;
        BFYAdMethod.adJson = null;
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getColor(res);
    }

    /**
     * Index order 0 to 3 matches the video, ringtone, dazzle and lighting labels. Only the
     * selected label gets the highlight color, the rest get the 60 color, and the fragment at the
     * same index must be visible.
     */
    private static void assertTab(MainActivity activity, int tab) {
        TextView[] labels = {activity.tv_video, activity.tv_ringtone, activity.tv_dazzle, activity.tv_lighting};
        for (int i = 0; i < 4; i++) {
            assertEquals(color(i == tab ? R.color.color_ffb9cc_100 : R.color.color_ffffff_60), labels[i].getCurrentTextColor());
        }
        assertTrue(activity.fragments.get(tab).isVisible());
    }

    @Test
    public void launcherStoresFirstStartAndOpensHomeOnTab2() {
        // The ad json is seeded in params and is expected to be copied into BFYAdMethod.adJson by
        // the splash screen.
        params.edit().putString("adJson", "{ads}").commit();
        Intent launch = app.getInstance().getPackageManager().getLaunchIntentForPackage(app.getInstance().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertEquals("1.0.0", PreferenceUtil.getString("app_version", ""));
        // The first-start date is stored as yyyy.MM.dd.HH.mm, the same layout that
        // ProActivityTest's hoursAgo produces.
        assertTrue(PreferenceUtil.getString("data_time", "").matches("\\d{4}\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d\\d"));
        assertEquals("{ads}", BFYAdMethod.adJson);
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTab(activity, 2);

        // The app is started again by rerunning Application.onCreate and a new splash. The ad json
        // is loaded again, but data_time keeps the first value, so it records only the first
        // start.
        BFYAdMethod.adJson = null;
        String firstDate = PreferenceUtil.getString("data_time", "");
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("{ads}", BFYAdMethod.adJson);
        assertEquals(firstDate, PreferenceUtil.getString("data_time", ""));
    }

    @Test
    public void tabsSwitchHighlightAndDropFastTaps() {
        MainActivity activity = home();
        int[] containers = {R.id.rtl_pop_ups, R.id.rtl_call_phone, R.id.rtl_live, R.id.rtl_setting};
        // Visits tabs 0, 1, 3, 2 and 0. The click time is reset before each tap so none is
        // dropped, and each switch is expected to save its index under "position".
        for (int tab : new int[]{0, 1, 3, 2, 0}) {
            BaseActivity.lastClickTime = 0;
            activity.findViewById(containers[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(activity, tab);
            assertEquals(tab, PreferenceUtil.getInt("position", -1));
        }
        assertFalse(activity.fragments.get(2).isVisible());
        // No reset this time, so the tap follows the previous one too closely and is dropped,
        // leaving tab 0 selected.
        activity.findViewById(R.id.rtl_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, 0);
        // A freshly built home is also expected to open on tab 0, the last saved position.
        assertTab(home(), 0);
    }

    @Test
    public void homeStartClearsDazzleCountsStartsAndOffersPro() {
        PreferenceUtil.put("is_dazzle_open", true);
        PreferenceUtil.put("isFirst_dazzle", true);
        MainActivity activity = home();
        // Starting home clears both stored dazzle flags.
        assertFalse(PreferenceUtil.getBoolean("is_dazzle_open", true));
        assertFalse(PreferenceUtil.getBoolean("isFirst_dazzle", true));
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        // Accepting the pro offer is expected to start ProActivity.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The dialog record is cleared so the null check below sees only dialogs from the next
        // home start.
        ShadowAlertDialog.reset();
        PreferenceUtil.put("isPro", true);
        home();
        // This test has started home twice, and the count of 2 shows each start adds one. With
        // isPro set, no offer dialog appears.
        assertEquals(2, PreferenceUtil.getInt("inter_app_times", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateBadgeOrPrivacyDot() {
        // A remote privacy version with no matching local value shows the dot. Once the same "2"
        // is stored locally, the dot is gone.
        params.edit().putString("PrivacyPolicy", "2").commit();
        MainActivity activity = home();
        assertEquals(View.VISIBLE, activity.viewTag.getVisibility());
        assertEquals(View.GONE, activity.iv_new_update.getVisibility());
        PreferenceUtil.put("PrivacyPolicy", "2");
        activity = home();
        assertEquals(View.GONE, activity.viewTag.getVisibility());

        // A remote update version shows the update badge, and the privacy dot then becomes
        // INVISIBLE rather than GONE, even though the privacy versions differ.
        params.edit().putString("updateVersion", "2").putString("PrivacyPolicy", "3").commit();
        activity = home();
        assertEquals(View.INVISIBLE, activity.viewTag.getVisibility());
        assertEquals(View.VISIBLE, activity.iv_new_update.getVisibility());
    }

    @Test
    public void backTwiceWithin2sExits() {
        MainActivity activity = home();
        // The first back press is consumed and shows a toast without finishing. The second follows
        // at once with no clock advance and finishes the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeTabEntriesOpenVideoDazzleAndLighting() {
        MainActivity activity = home();
        activity.findViewById(R.id.rtl_pop_ups).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_entry_video).performClick();
        // The video entry sets the guide flag before starting VideoActivity.
        assertTrue(PreferenceUtil.getBoolean("guide_send_video", false));
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The lighting entry switches to tab 3 instead of starting a screen.
        activity.findViewById(R.id.tv_entry_lighting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, 3);
        BaseActivity.lastClickTime = 0;
        activity.findViewById(R.id.rtl_pop_ups).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dazzle entry switches to tab 2 at once, but the screen itself starts only after a
        // delay. Nothing has started yet, and the start shows up after 100 ms of looper time.
        activity.popUpsFragment.requireView().findViewById(R.id.tv_entry_dazzle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DazzleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fakes time spent in the background by moving the app's lastCheckTime back by awayMs rather
     * than advancing the clock. It then brings the screen back, runs 100 ms of posted work, and
     * returns the screen started, or null.
     */
    private Intent returnToForeground(ActivityController<?> controller, long awayMs) {
        controller.pause().stop();
        app.getInstance().lastCheckTime -= awayMs;
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void splashAdOnlyAfterLongEnoughAwayWhenAdsOn() {
        params.edit().putBoolean("showAdState", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With the ad flag on, 0 ms away starts nothing and 1000 ms away starts the splash ad. A
        // banAd flag blocks the ad once and is then cleared, and a true reviewState blocks it as
        // well.
        assertNull(returnToForeground(controller, 0));
        assertEquals(SplashAdActivity.class.getName(), returnToForeground(controller, 1000).getComponent().getClassName());
        PreferenceUtil.put("banAd", true);
        assertNull(returnToForeground(controller, 1000));
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
        params.edit().putBoolean("reviewState", true).commit();
        assertNull(returnToForeground(controller, 1000));
    }
}
