/*
 * Checks the dazzle screen: a shape list with one marked selection, a switch that shows or hides a
 * floating overlay view, and the request path for overlay permission. Much of this state lives in
 * statics and preferences that outlive a single activity (the selected shape, the overlay view,
 * the home tab, the last click time). For that reason setUp resets these before building the
 * screen. The test class also subscribes itself to the default EventBus to capture the message
 * codes the screen posts.
 */
package com.raldator.ringtones2021_androids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.fragment.DazzleFragment;
import com.raldator.ringtones2021_androids.util.MessageEvent;
import com.raldator.ringtones2021_androids.view.FloatingDazzleView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DazzleTest {
    ActivityController<DazzleActivity> dazzle;
    Switch sw;
    RecyclerView shapes;
    /**
     * Message codes posted on the default EventBus while a test runs, in arrival order, filled by
     * onMessage.
     */
    final List<Integer> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEvent event) {
        messages.add(event.getMessage());
    }

    @Before
    public void setUp() {
        // Zeroing the last click time keeps the first tap of each test from being dropped as too
        // soon after an earlier one.
        BaseActivity.lastClickTime = 0;
        MainActivity.currentTab = 2;
        // The stored selection of position 2 is why the marks start as "0010" and why the overlay
        // first shows the triangle.
        DazzleFragment.selectedShapePosition = 2;
        // The overlay field is static, so an overlay left over from an earlier test is cleared
        // before the screen is built.
        DazzleFragment.floatingDazzleView = null;
        EventBus.getDefault().register(this);
        dazzle = Robolectric.buildActivity(DazzleActivity.class).setup();
        // Draining the looper lets the list lay out, so view holders exist for marks() to read.
        ShadowLooper.idleMainLooper();
        sw = dazzle.get().findViewById(R.id.sw_dazzle);
        shapes = dazzle.get().findViewById(R.id.recyclerview);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Some tests destroy the screen themselves, so it is destroyed here only if it is still
        // alive.
        if (!dazzle.get().isDestroyed()) dazzle.pause().stop().destroy();
    }

    /**
     * Builds one digit for each of the first four list positions: 1 where the selection mark is
     * visible, 0 otherwise. A mark on position 1 gives "0100". All four holders must be laid out,
     * or the lookup returns null and this throws.
     */
    String marks() {
        String s = "";
        for (int i = 0; i < 4; i++) {
            s += shapes.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rtl_select).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return s;
    }

    /**
     * Clicks, then drains the main looper so the work the click posted (redraws, activity starts)
     * has run before anything is asserted.
     */
    void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The open state shows up in three places, and all three must agree: the stored is_dazzle_open
     * flag, the switch's checked state, and the static overlay being attached to a window and
     * marked showing.
     */
    void assertOpen(boolean open) {
        ShadowLooper.idleMainLooper();
        FloatingDazzleView view = DazzleFragment.floatingDazzleView;
        assertEquals(open, PreferenceUtil.getBoolean("is_dazzle_open", false));
        assertEquals(open, sw.isChecked());
        assertEquals(open, view != null && view.isAttachedToWindow() && view.showing);
    }

    void assertStarted(Activity from) {
        // Takes the next started intent off the queue, so each call checks a separate start.
        assertEquals(DazzleActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensFromHomeWithStoredShapeMarked() {
        assertEquals("0010", marks());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both home shortcuts, the one on the live tab and the one on the call-phone tab, are
        // expected to start the dazzle screen.
        tap(main.liveFragment.rootView.findViewById(R.id.tv_entry_dazzle));
        assertStarted(main);
        tap(main.findViewById(R.id.rtl_call_phone));
        tap(main.callPhoneFragment.rootView.findViewById(R.id.iv_dazzle));
        assertStarted(main);
    }

    @Test
    public void tapMarksShapeAndShowsItInOpenView() {
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission already granted, one click on the switch opens the overlay
        // directly.
        sw.performClick();
        tap(shapes.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, DazzleFragment.selectedShapePosition);
        assertEquals("0100", marks());
        assertEquals(R.mipmap.icon_shape_square, shadowOf(DazzleFragment.floatingDazzleView.getDrawable()).getCreatedFromResId());
        // A tap on position 3 is expected to leave both the stored selection and the marks at
        // position 1.
        tap(shapes.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(1, DazzleFragment.selectedShapePosition);
        assertEquals("0100", marks());
    }

    @Test
    public void switchOpensAndClosesOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        sw.performClick();
        assertOpen(true);
        FloatingDazzleView view = DazzleFragment.floatingDazzleView;
        // The overlay is added as an application-overlay window, which is why it depends on the
        // draw-over-apps permission.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) view.getLayoutParams()).type);
        assertEquals(R.mipmap.icon_shape_triangle, shadowOf(view.getDrawable()).getCreatedFromResId());
        sw.performClick();
        assertOpen(false);
    }

    @Test
    public void withoutPermissionAsksAndOpensOnlyWhenGranted() {
        sw.performClick();
        // Without the permission, the switch starts the system overlay-permission screen for a
        // result with request code 2 instead of opening.
        ShadowActivity.IntentForResult asked = shadowOf(dazzle.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals(2, asked.requestCode);
        // A canceled result while the permission is still denied posts message 9 and leaves
        // everything closed.
        shadowOf(dazzle.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(9), messages);
        assertOpen(false);
        ShadowSettings.setCanDrawOverlays(true);
        // The same canceled result code now opens the overlay. The outcome follows the current
        // permission state, not the result code.
        shadowOf(dazzle.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertOpen(true);
    }

    @Test
    public void closingPosts14AndHomeDestroyDismissesView() {
        ShadowSettings.setCanDrawOverlays(true);
        sw.performClick();
        assertOpen(true);
        // Destroying the dazzle screen while the overlay is open posts message 14 once, and the
        // static overlay reference stays set.
        dazzle.pause().stop().destroy();
        assertEquals(List.of(14), messages);
        FloatingDazzleView view = DazzleFragment.floatingDazzleView;
        // Destroying a home screen is what dismisses that overlay, so it ends neither showing nor
        // attached.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertFalse(view.showing || view.isAttachedToWindow());
    }
}
