/*
 * Checks the local video grid. It queries MediaStore through a fake content provider, shows one
 * cell per row, puts loading and the camera behind permission prompts, and adds a VIP cell when
 * the ad gate is on and the user is not pro. open() sets the permissions and the ad flag, then
 * builds the activity step by step so the fragment's first list can be saved. await() then polls
 * until a background load has replaced that list with one of the expected size.
 */
package com.raldator.ringtones2021_androids;

import static android.Manifest.permission.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.GridLayoutManager;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.adapter.LocalVideoAdapter;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.fragment.VideoFragment;
import com.raldator.ringtones2021_androids.util.MessageEvent;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * RWC is the set asked for by the gallery prompt. ALL adds the microphone for the camera and
     * is also the set every test starts from.
     */
    static final String[] RWC = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
    static final String[] ALL = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, CAMERA};
    Application app = RuntimeEnvironment.getApplication();
    String file;
    VideoActivity act;
    VideoFragment f;
    Object first;

    /**
     * Fake MediaStore provider. Each entry of rows gives one cursor row of id 1, path, duration,
     * size 9 and path again, so the projection must have exactly those five columns. It records
     * the sort order it was given. While hold is true the querying thread waits, which keeps a
     * load in flight. hold is volatile because the test thread sets it and the loading thread
     * reads it.
     */
    public static class Media extends ContentProvider {
        static String order;
        static Object[][] rows;
        static volatile boolean hold;
        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            order = o;
            while (hold) LockSupport.parkNanos(1_000_000);
            MatrixCursor c = new MatrixCursor(p);
            for (Object[] r : rows) c.addRow(new Object[]{1, r[0], r[1], 9L, r[0]});
            return c;
        }

        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        file = File.createTempFile("video", ".mp4").getPath();
        // One row points at a real temp file lasting 65000 ms, and the other at a path that does
        // not exist, lasting 3000 ms.
        Media.rows = new Object[][]{{file, 65000}, {file + "gone", 3000}};
        Media.hold = false;
        // Registering under the MediaStore authority makes the app's media queries reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    void open(int cells, boolean gate, String... granted) {
        app.getSharedPreferences(BFYConfig.PARAMS, 0).edit().putBoolean("showAdState", gate).commit();
        // Everything is denied first, so grants from an earlier open() don't carry over. Only the
        // listed permissions are then granted.
        shadowOf(app).denyPermissions(ALL);
        shadowOf(app).grantPermissions(granted);
        var c = Robolectric.buildActivity(VideoActivity.class).create();
        act = c.get();
        var m = act.getSupportFragmentManager();
        // Running pending transactions makes the fragment exist, so its initial list can be saved
        // before start triggers a load.
        m.executePendingTransactions();
        f = (VideoFragment) m.findFragmentById(R.id.flt_container);
        first = f.videos;
        c.start().postCreate(null).resume().visible();
        await(cells);
    }

    void await(int cells) {
        // Up to 500 rounds of a 10 ms sleep and a looper drain, about 5 seconds in all, until the
        // adapter holds a list other than the first one and has cells items. One more second of
        // looper time runs delayed work, and the final check fails if the wait timed out.
        for (int i = 0; i < 500 && (f.adapter.videoList == first || f.adapter.getItemCount() != cells); i++) {
            LockSupport.parkNanos(10_000_000);
            ShadowLooper.idleMainLooper();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(cells, f.adapter.getItemCount());
    }

    LocalVideoAdapter.ViewHolder cell(int i) {
        return (LocalVideoAdapter.ViewHolder) f.recyclerview.findViewHolderForAdapterPosition(i);
    }

    void click(View v) {
        BaseActivity.lastClickTime = 0;
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Drains the looper first so a toast posted by the last action is the one read.
     */
    String toast() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    String time(int i) {
        // The 65000 ms row is shown as "01:05", one minute and five seconds.
        return cell(i).tv_time_long.getText().toString();
    }

    /**
     * Checks the latest dialog's message and confirms it. It then discards any started intent and
     * checks the request code and permission list of the permission request that followed.
     */
    void confirm(int message, int code, String... perms) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(message), shadowOf(d).getMessage().toString());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(act).getNextStartedActivity();
        var r = shadowOf(act).getLastRequestedPermission();
        assertEquals(code, r.requestCode);
        assertArrayEquals(perms, r.requestedPermissions);
    }

    /**
     * The results are all zeros, which means PERMISSION_GRANTED. So what happens next shows the
     * app checking the shadow's actual grants rather than these values.
     */
    void result(int code) {
        act.onRequestPermissionsResult(code, ALL, new int[4]);
    }

    /**
     * Takes the next started intent and checks its class. Passing null asserts that nothing was
     * started.
     */
    Intent next(Class<?> c) {
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(c == null ? null : c.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    @Test
    public void gridOpensChosenVideo() {
        open(2, false, ALL);
        // Videos are requested newest first.
        assertEquals("date_added DESC", Media.order);
        assertEquals(2, ((GridLayoutManager) f.recyclerview.getLayoutManager()).getSpanCount());
        assertEquals("01:05", time(0));
        // Glide's target tag on the thumbnail shows an image load was started for the cell.
        assertNotNull(cell(0).iv_video.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertEquals(View.GONE, f.iv_point.getVisibility());
        // The row whose file is missing shows a failure toast and opens nothing.
        click(cell(1).rtl_video);
        assertEquals("获取视频文件失败", toast());
        next(null);
        click(cell(0).rtl_video);
        Intent i = next(TrimVideoActivity.class);
        // The chosen path reaches the trimming screen through the static
        // TrimVideoActivity.videoPath, which the built screen's player then uses.
        assertEquals(file, TrimVideoActivity.videoPath);
        var t = Robolectric.buildActivity(TrimVideoActivity.class, i).setup().get();
        assertEquals(file, shadowOf((VideoView) t.findViewById(R.id.videoView)).getVideoPath());
    }

    @Test
    public void promptAsksForAccessThenLoads() {
        // With no permissions, the grid holds a single prompt cell with its video part hidden.
        open(1, false);
        assertEquals(View.GONE, cell(0).rtl_video.getVisibility());
        click(cell(0).rtl_photo);
        confirm(R.string.permission_videos, 110, RWC);
        // With storage granted but the camera still denied, the result gives the storage toast.
        // Only after the camera is also granted does the list load both rows.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        result(110);
        assertEquals("获取本地视频需要存储权限！", toast());
        shadowOf(app).grantPermissions(CAMERA);
        result(110);
        await(2);
    }

    @Test
    public void adGateAddsVipCell() {
        // Without permissions but with the ad gate on, there are two cells: the prompt at 0 and
        // the VIP cell at 1. Tapping the VIP cell resets inter_pro to 0 and opens ProActivity.
        open(2, true);
        PreferenceUtil.put("inter_pro", 5);
        click(cell(1).rtl_photo);
        assertEquals(0, PreferenceUtil.getInt("inter_pro", 5));
        next(ProActivity.class);
        click(cell(0).rtl_photo);
        confirm(R.string.permission_videos, 110, RWC);
        // With permissions the VIP cell sits at index 1 between the two videos, so the 3000 ms row
        // moves to index 2. With no rows only the VIP cell is left, and setting isPro removes it
        // too.
        open(3, true, ALL);
        assertEquals("01:05", time(0));
        assertEquals(View.VISIBLE, cell(1).rtl_photo.getVisibility());
        assertEquals("00:03", time(2));
        Media.rows = new Object[0][];
        open(1, true, ALL);
        assertEquals(View.VISIBLE, cell(0).rtl_photo.getVisibility());
        PreferenceUtil.put("isPro", true);
        open(0, true, ALL);
    }

    @Test
    public void cameraNeedsGrantsThenMicrophone() {
        open(2, false, ALL);
        View camera = act.findViewById(R.id.rtl_camera);
        // With every grant, the camera button opens the camera screen. That screen starts a video
        // capture and finishes on an OK result.
        click(camera);
        Intent i = next(VideoCameraActivity.class);
        var c = Robolectric.buildActivity(VideoCameraActivity.class, i).setup();
        var capture = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        shadowOf(c.get()).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(c.get().isFinishing());
        shadowOf(app).denyPermissions(RECORD_AUDIO);
        click(camera);
        // With the microphone denied, confirming asks for ALL with request code 1101. Every result
        // starts nothing until all four permissions are actually granted.
        confirm(R.string.permission_record, 1101, ALL);
        result(1101);
        assertEquals("拍摄视频需要存储权限、相机权限与录音权限！", toast());
        next(null);
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        shadowOf(app).denyPermissions(CAMERA);
        result(1101);
        next(null);
        shadowOf(app).grantPermissions(CAMERA);
        result(1101);
        next(VideoCameraActivity.class);
    }

    @Test
    public void listFillsWhenScreenClosesDuringLoad() {
        // The provider holds the query while the screen is destroyed. After release, the
        // fragment's adapter is still expected to fill with both rows.
        Media.hold = true;
        shadowOf(app).grantPermissions(ALL);
        var c = Robolectric.buildActivity(VideoActivity.class).setup();
        f = (VideoFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.flt_container);
        first = f.videos;
        c.pause().stop().destroy();
        Media.hold = false;
        await(2);
    }

    @Test
    public void settingsBackAndMessages() {
        // A stored point flag of "1" shows the red point, and message 13 hides it.
        PreferenceUtil.put("HomeFragment_point", "1");
        open(1, false);
        assertEquals(View.VISIBLE, f.iv_point.getVisibility());
        EventBus.getDefault().post(new MessageEvent(13));
        assertEquals(View.GONE, f.iv_point.getVisibility());
        shadowOf(app).grantPermissions(ALL);
        assertEquals(1, f.recyclerview.getChildCount());
        // After message 0 and a second of looper time, the recycler is expected to have no
        // laid-out child.
        EventBus.getDefault().post(new MessageEvent(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, f.recyclerview.getChildCount());
        // The settings button opens SettingActivity, and the back button finishes the screen.
        click(act.findViewById(R.id.iv_setting));
        next(SettingActivity.class);
        assertTrue(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_entry_about).isShown());
        click(act.findViewById(R.id.iv_back));
        assertTrue(act.isFinishing());
    }
}
