/*
 * Robolectric tests for PermissionActivity, whose five icons show read storage, write storage,
 * camera, audio recording and overlay access, in that order. Each test sets grants on the shadow
 * application and the overlay flag, opens the screen, and reads the icons through icons().
 * tapOpen() answers the confirm dialog and answer() grants each request. Together the tests fix
 * the order of asking: overlay first, then read and write storage in one chain, then camera and
 * audio after a second confirm.
 */
package com.raldator.ringtones2021_androids.permission;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ImageView;
import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    Application app;
    PermissionActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Overlay access is a static Robolectric setting that other tests switch on, so every test
        // starts with it off.
        ShadowSettings.setCanDrawOverlays(false);
    }

    void open() {
        screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    /**
     * Gives one character per icon, '1' when its image was made from icon_permission_on; "10100"
     * means the first and third are on.
     */
    String icons() {
        StringBuilder s = new StringBuilder();
        for (ImageView v : new ImageView[]{screen.iv_permission_one, screen.iv_permission_two,
                screen.iv_permission_three, screen.iv_permission_four, screen.iv_permission_five}) {
            s.append(shadowOf(v.getDrawable()).getCreatedFromResId() == R.mipmap.icon_permission_on ? '1' : '0');
        }
        return s.toString();
    }

    void tapOpen(int button) {
        // lastClickTime is static and setUp never resets it, so every click in these tests zeroes
        // it first.
        BaseActivity.lastClickTime = 0;
        screen.findViewById(R.id.tv_open).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs work posted to the main thread, so the dismissal and the screen's reaction finish
        // before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /**
     * Requires that the latest request asked for exactly this one permission, then grants it with
     * result code -1 (RESULT_OK) and result 0 (PERMISSION_GRANTED). Returns the latest request
     * afterwards, which is a new object only if the screen asked again.
     */
    ShadowActivity.PermissionsRequest answer(String permission) {
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{permission}, asked);
        shadowOf(app).grantPermissions(permission);
        shadowOf(screen).receiveResult(app.getPackageManager().buildRequestPermissionsIntent(asked), -1, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0}));
        return shadowOf(screen).getLastRequestedPermission();
    }

    @Test
    public void showsEachStateAndClosesWhenAllGranted() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, CAMERA);
        open();
        assertEquals("10100", icons());
        assertFalse(screen.isFinishing());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        open();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void confirmAsksOverlayFirstThenEachMissingOne() {
        open();
        tapOpen(BUTTON_POSITIVE);
        ShadowActivity.IntentForResult overlay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(overlay.intent, 0, null);
        assertEquals("00001", icons());

        ShadowActivity.PermissionsRequest next = answer(READ_EXTERNAL_STORAGE);
        assertEquals("10001", icons());
        // The same object comes back, so answering write storage starts no request; camera and
        // audio wait for the second confirm.
        assertSame(next, answer(WRITE_EXTERNAL_STORAGE));
        assertEquals("11001", icons());

        tapOpen(BUTTON_POSITIVE);
        answer(CAMERA);
        answer(RECORD_AUDIO);
        assertEquals("11111", icons());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelAsksNothingAndBackCloses() {
        open();
        tapOpen(BUTTON_NEGATIVE);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertFalse(screen.isFinishing());
        BaseActivity.lastClickTime = 0;
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
