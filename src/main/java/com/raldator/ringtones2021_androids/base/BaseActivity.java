/*
 * Common base for screens. initBaseView opens a Realm instance, runs the subclass's initData, then
 * prepares the window and a wait dialog. onDestroy releases what was acquired: EventBus
 * registration, the broadcast receiver, RxJava disposables and Realm. Subclasses supply the layout
 * id and initData, and may opt into EventBus messages through registerEventListener or into
 * broadcasts through registerReceiver, whose intents reach onActionReceived. Helpers cover click
 * debouncing, listener wiring, touch scaling, network checks and showing or hiding the wait
 * dialog.
 */
package com.raldator.ringtones2021_androids.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.ringtones2021_androids.util.DialogHelper;
import com.raldator.ringtones2021_androids.util.MessageEvent;
import com.raldator.ringtones2021_androids.util.WaitDialog;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import f.n.a.g_2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 基类Activity
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Static, so the 500 ms debounce in isFastClick is shared by all activities.
     */
    public static long lastClickTime;
    public CompositeDisposable disposables = new CompositeDisposable();
    public Realm realm;
    public ActionReceiver receiver;
    public WaitDialog waitDialog;
    public MessageEventListener eventListener;

    // 获取布局的id
    @LayoutRes
    public abstract int getLayoutId();

    public void onTextReceived(String text) {

    }

    /**
     * Returns true for a click within 500 ms of the last accepted one without moving the stamp;
     * e.g. accepted at 10000, a click at 10300 is rejected and one at 10600 is accepted and
     * becomes the new stamp.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        } else {
            lastClickTime = time;
        }
        return false;
    }

    // 初始化数据
    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Realm is opened before initData so subclasses can query it there; onDestroy closes it
        // without a null check, so this must have run.
        realm = Realm.getDefaultInstance();
        initData(savedInstanceState);
        g_2.b(getWindow());
        // Created after initData, so showWaitDialog called from initData does nothing because of
        // its null check.
        waitDialog = DialogHelper.getWaitDialog(this, "loading...");
        setSwipeBackEnable(false);
    }

    @Override
    public void onPrepareCreate() {
        f.p.a.f.a.a(this);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void onActionReceived(Context context, Intent intent) {

    }

    public void postMessage(int messageType) {
        EventBus.getDefault().post(new MessageEvent(messageType));
    }

    public void registerEventListener(MessageEventListener eventListener) {
        // onMessageEvent only receives events after this call, and it forwards them to the
        // listener stored here on the main thread.
        EventBus.getDefault().register(this);
        this.eventListener = eventListener;
    }

    public void setOnClickListeners(@IdRes int[] viewIds, BaseActivity.ViewClickListener viewClickListener) {
        for (int viewId : viewIds) {
            // Each id must resolve to a view in the current layout, otherwise findViewById returns
            // null and this throws.
            findViewById(viewId).setOnClickListener(viewClickListener::onClick);
        }
    }

    public interface ViewClickListener {
        void onClick(View view);
    }

    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null result means no active network and gives false, as does a null context.
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1).scaleY(1).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so click listeners on the view
                // still fire.
                return false;
            }
        });
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void showWaitDialog() {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public interface MessageEventListener {
        void onEvent(MessageEvent messageEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only activities that called registerEventListener are registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // After dispose, the composite disposes anything added later right away.
        disposables.dispose();
        realm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        eventListener.onEvent(messageEvent);
    }

    public final void registerReceiver(String[] actions) {
        if (actions == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // One receiver instance is reused by every registerReceiver call.
        if (receiver == null) {
            receiver = new ActionReceiver();
        }
        registerReceiver(receiver, filter);
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before onActionReceived.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            BaseActivity.this.onActionReceived(context, intent);
        }
    }
}
