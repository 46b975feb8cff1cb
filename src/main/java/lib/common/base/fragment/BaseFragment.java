/*
 * Base class for the app's fragments. onCreateView inflates getLayoutId, binds ButterKnife and
 * then calls initData, so subclasses can look up views and register listeners there.
 * setOnMessageListener connects a fragment to EventBus on demand and onDestroyView disconnects it,
 * so only fragments that asked receive MessageEvents.
 */
package lib.common.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 基类Fragment
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public Unbinder unbinder;
    public OnMessageListener messageListener;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the framework adds the returned view to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Bound before initData so the annotated fields are ready when it runs.
        unbinder = ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        return rootView;
    }

    public void setOnClickListeners(@IdRes int[] viewIds, ViewClickListener viewClickListener) {
        for (int viewId : viewIds) {
            // An id missing from the layout makes findViewById return null, and this line then
            // throws.
            rootView.findViewById(viewId).setOnClickListener(viewClickListener::onClick);
        }
    }

    public interface ViewClickListener {
        void onClick(View view);
    }

    public void addScaleTouch(View view) {
        ((BaseActivity) requireActivity()).addScaleTouch(view);
    }

    public static boolean isFastClick() {
        return BaseActivity.isFastClick();
    }

    /**
     * Receives the MessageEvents posted on EventBus until the fragment's view is destroyed.
     */
    public void setOnMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
        // EventBus rejects registering the same subscriber twice, so a second call only swaps the
        // listener.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public interface OnMessageListener {
        void onMessage(MessageEvent messageEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // messageListener is set before registration, so it is never null when an event arrives.
        messageListener.onMessage(messageEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            // A recreated view registers again when its initData calls setOnMessageListener.
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }
}
