/*
 * Robolectric tests of AboutActivity: its name and version text, the update dialog for pending and
 * absent updates, navigation to the contact and attention screens, and the terms and privacy links
 * with their new-item dots. Tests stage config values in the BFYConfig.PARAMS preferences, and
 * open commits them before building the activity, so each test sets its values first and opens the
 * screen second. click clears the stored click time, clicks, runs the main looper and returns the
 * next started intent.
 */
package com.raldator.ringtones2021_androids;

import android.app.AlertDialog;
import android.content.*;
import android.view.View;
import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import lib.app.core.RelyConfig;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * An editor on the BFYConfig.PARAMS preferences; values put here take effect only when open,
     * or a test itself, commits them.
     */
    SharedPreferences.Editor params;

    @Before
    public void setUp() {
        params = RuntimeEnvironment.getApplication().getSharedPreferences(BFYConfig.PARAMS, 0).edit();
    }

    AboutActivity open() {
        params.commit();
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    static Intent click(BaseActivity screen, int id) {
        // Zeroed before every click so each click starts with no earlier click time recorded.
        BaseActivity.lastClickTime = 0;
        screen.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsNameAndVersions() {
        params.putString(RelyConfig.key, "5");
        AboutActivity about = open();
        assertEquals("Ringtone Plus", about.text_view_app_name.getText().toString());
        assertEquals("Version 1.0.0/5", about.tvVersionCode.getText().toString());
    }

    @Test
    public void pendingUpdateShowsDialogForcedOnlyOnOpen() {
        // With an update pending and forced, the dialog shown on open cannot be cancelled and has
        // no visible later button, while the one opened from push_update is cancelable and shows
        // the later button.
        params.putString("updateVersion", "2").putBoolean("forceUpdate", true);
        AboutActivity about = open();
        AlertDialog onOpen = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(onOpen.isShowing());
        assertFalse(shadowOf(onOpen).isCancelable());
        assertNotEquals(View.VISIBLE, onOpen.getButton(BUTTON_NEGATIVE).getVisibility());
        onOpen.getButton(BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + about.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());

        click(about, R.id.push_update);
        AlertDialog manual = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(manual).isCancelable());
        assertEquals(View.VISIBLE, manual.getButton(BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void noUpdateShowsNoDialogAndManualCheckToasts() {
        AboutActivity about = open();
        // With no pending update, neither opening nor the manual check shows a dialog; the check
        // shows a toast instead.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(about, R.id.push_update);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(about.getString(R.string.toast_latest_version), ProActivityTest.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void contactAndAttentionOpenAndCloseAndBackCloses() {
        AboutActivity about = open();
        for (Class<?> expected : new Class<?>[]{ContactUsActivity.class, AttentionActivity.class}) {
            Intent page = click(about, expected == ContactUsActivity.class ? R.id.push_contact : R.id.push_attention);
            assertEquals(expected.getName(), page.getComponent().getClassName());
            // The captured intent is replayed to build the opened screen, whose close icon must
            // finish it.
            BaseActivity opened = Robolectric.buildActivity(expected.asSubclass(BaseActivity.class), page).setup().get();
            click(opened, R.id.pop_icon);
            assertTrue(opened.isFinishing());
        }
        click(about, R.id.pop_icon);
        assertTrue(about.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenConfiguredAddressesAndPrivacyClearsDots() {
        // Committed here because VideoActivity is built before open and must see these values when
        // it sets up.
        params.putString("UrlTypeUserAgreement", "https://example.com/t").putString("UrlTypePrivacy", "https://example.com/p").putString("PrivacyPolicy", "2").commit();
        ActivityController<VideoActivity> videos = Robolectric.buildActivity(VideoActivity.class).setup();
        View videoDot = videos.get().findViewById(R.id.iv_point);
        assertEquals(View.VISIBLE, videoDot.getVisibility());
        AboutActivity about = open();
        assertEquals(View.VISIBLE, about.iv_point.getVisibility());

        assertEquals("https://example.com/t", click(about, R.id.push_termsofuse).getDataString());
        assertEquals("https://example.com/p", click(about, R.id.push_privacy).getDataString());
        // Opening the privacy page stores the PrivacyPolicy value under HomeFragment_point, which
        // hides the dot both here and in the still-running VideoActivity.
        assertEquals("2", PreferenceUtil.getString("HomeFragment_point", ""));
        assertEquals(View.GONE, about.iv_point.getVisibility());
        assertEquals(View.GONE, videoDot.getVisibility());
        videos.destroy();
        // A freshly opened AboutActivity also shows no dot once the stored values match.
        assertEquals(View.GONE, open().iv_point.getVisibility());
    }
}
