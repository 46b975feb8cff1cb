/*
 * Takes one activity subclass through its whole lifecycle to check the services it inherits:
 * EventBus message listeners, a broadcast receiver registered for given actions, the network
 * check, the wait dialog, and collected disposables. The order matters. Each service is first
 * shown working while the screen is live, and then, after destroy, the same event, broadcast and
 * disposable are used to show the screen has let go of them.
 */
package com.raldator.ringtones2021_androids;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.raldator.ringtones2021_androids.util.MessageEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Records each action handed to onActionReceived so the assertions can see which broadcasts
     * reached the screen.
     */
    public static class Screen extends ContactUsActivity {
        final List<String> actions = new ArrayList<>();

        @Override
        public void onActionReceived(Context context, Intent intent) {
            actions.add(intent.getAction());
        }
    }

    @Test
    public void eventsBroadcastsNetworkAndWaitDialog() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        List<Integer> messages = new ArrayList<>();
        screen.registerEventListener(event -> messages.add(event.getMessage()));
        screen.postMessage(7);
        // The posted message reaches the listener only after the main looper is drained, so
        // delivery is queued rather than immediate.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), messages);

        screen.registerReceiver(new String[]{"a.b.PING"});
        screen.sendBroadcast(new Intent("a.b.PING"));
        // This action was not registered, so it is expected to be filtered out before it reaches
        // onActionReceived.
        screen.sendBroadcast(new Intent("a.b.OTHER"));
        shadowOf(Looper.getMainLooper()).idle();
        // Calling the receiver directly with an action-less intent must add nothing, because the
        // list is still expected to hold only the single registered action.
        screen.receiver.onReceive(screen, new Intent());
        assertEquals(List.of("a.b.PING"), screen.actions);

        // A null context gives false. Robolectric's default connectivity has an active network,
        // which gives true, and clearing that network info turns the result back to false.
        assertFalse(screen.isNetworkAvailable(null));
        assertTrue(screen.isNetworkAvailable(screen));
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(screen.isNetworkAvailable(screen));

        screen.showWaitDialog();
        assertTrue(screen.waitDialog.isShowing());
        screen.dismissWaitDialog();
        assertFalse(screen.waitDialog.isShowing());
        // A fresh empty disposable starts undisposed, so its later isDisposed result shows that
        // destroy disposed what addDisposable collected.
        Disposable task = Disposables.empty();
        screen.addDisposable(task);

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
        // The event is posted straight to the default bus after destroy. The message list stays at
        // its single earlier value, which shows the listener was removed along with the bus
        // registration.
        EventBus.getDefault().post(new MessageEvent(8));
        assertEquals(List.of(7), messages);
        assertTrue(task.isDisposed());
        assertTrue(screen.realm.isClosed());
        // A matching broadcast after destroy must not be recorded, so the receiver has to be
        // unregistered during teardown.
        screen.sendBroadcast(new Intent("a.b.PING"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a.b.PING"), screen.actions);
    }
}
