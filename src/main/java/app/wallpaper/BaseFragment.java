/*
 * Gives each tab fragment a view inflated from its layout id and an EventBus subscription that
 * lasts from onCreate to onDestroy. Because the subscription is tied to the fragment and not its
 * view, messages still arrive while the view is destroyed. MessageEvents are delivered on the main
 * thread to onBusEvent, which passes them to the onMessageEvent hook.
 */
package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the tab fragments: inflates getLayoutId(), calls onViewReady(view) once the view is
 * created, and is on the event bus from onCreate to onDestroy (MessageEvent to onMessageEvent).
 * onAdStateEvent and onStatusChanged are hooks the tab fragments override.
 */
public class BaseFragment extends Fragment {

    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A subclass that keeps 0 gets whatever Fragment's own onCreateView gives.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewReady runs on every view creation, so it runs again each time the view is
        // recreated.
        onViewReady(view);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MessageEvent event) {
        onMessageEvent(event);
    }

    // ---- hooks ---------------------------------------------------------------------------

    public void onViewReady(View view) {
    }

    public void onMessageEvent(MessageEvent event) {
    }

    public void onAdStateEvent(AdStateEvent event) {
    }

    public void onStatusChanged(int status, String message) {
    }
}
