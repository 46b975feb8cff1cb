/*
 * Checks the demo player screen: a text field holding a media address, a button that hands the
 * address to a VideoView fitted with a controller, and lifecycle and back presses forwarded to the
 * player. play() registers an empty local file with ShadowMediaPlayer so preparation can succeed
 * without real media.
 */
package com.raldator.ringtones2021_androids;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.la68.e36k.dknf.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.*;

import xyz.doikki.videocontroller.component.*;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {
    ActivityController<DemoActivity> demo;
    VideoView video;

    @Before
    public void setUp() {
        demo = Robolectric.buildActivity(DemoActivity.class).setup();
        video = demo.get().video;
    }

    String play() throws Exception {
        File clip = new File(demo.get().getFilesDir(), "clip.mp4");
        clip.createNewFile();
        // The media info gives a 5000 ms duration and no preparation delay, so the player prepares
        // on the next looper drain.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        demo.get().edit_view.setText(clip.getPath());
        demo.get().findViewById(R.id.btn_one).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the path that was typed in, so callers can compare it with what the player
        // received.
        return clip.getPath();
    }

    /**
     * Gathers the class of every view in the subtree, root included, so the controller's parts can
     * be found at any depth.
     */
    static void collect(View view, Set<Class<?>> found) {
        found.add(view.getClass());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void opensWithSampleAddress() {
        String text = demo.get().edit_view.getText().toString();
        // The actual text is the failure message, so a mismatch shows what the field held.
        assertTrue(text, text.startsWith("https://") && text.contains(".mp4"));
    }

    @Test
    public void playsTypedPathWithController() throws Exception {
        String path = play();
        // The player's address and controller are read from its private fields by reflection.
        assertEquals(path, ReflectionHelpers.getField(video, "mUrl"));
        Set<Class<?>> found = new HashSet<>();
        collect(ReflectionHelpers.getField(video, "mVideoController"), found);
        assertTrue(found.containsAll(Set.of(PrepareView.class, CompleteView.class, ErrorView.class, TitleView.class)));
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
    }

    @Test
    public void backAndLifecycleReachPlayer() throws Exception {
        play();
        demo.pause();
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
        demo.resume();
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
        // Back is pressed twice. The first press only leaves full screen and the screen stays
        // open. The second press finishes the screen.
        video.startFullScreen();
        demo.get().onBackPressed();
        assertFalse(video.isFullScreen() || demo.get().isFinishing());
        demo.get().onBackPressed();
        assertTrue(demo.get().isFinishing());
        demo.pause().stop().destroy();
        // Destroying the screen returns the player to idle.
        assertEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
    }
}
