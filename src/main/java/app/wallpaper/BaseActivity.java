/*
 * Gives every screen shared plumbing: the app singleton, a per-screen AppServices wrapper and
 * MessageHandler, and the module registry, all set in onCreate before any hook runs. Subclasses
 * fill in hooks instead of overriding lifecycle methods. Permission results are split into granted
 * and denied lists. Helper methods build centered dialogs, open screens and join strings.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate sets the content view from getLayoutId(), registers on the
 * event bus, then calls initViews() and onContentReady(). Bus events are routed: every
 * MessageEvent to onMessageEvent, an AdEvent also to onAdMessage(id, scene name), a DownloadEvent
 * also to onDownloadEvent. onResume calls onResumeAd() until a screen sets adFlowStarted.
 * onAdStateEvent is a hook the screens override.
 */
public class BaseActivity extends AppCompatActivity {
    public AppContextHolder app;
    public AppServices appContext;
    /**
     * handler and messageHandler hold the same MessageHandler instance, which onDestroy clears.
     */
    public MessageHandler handler;
    public MessageHandler messageHandler;
    public ModuleManager modules;
    public boolean adFlowStarted;
    public boolean adPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are assigned before setContentView and the hooks, so initViews and
        // onContentReady can use them.
        app = AppContextHolder.getInstance();
        appContext = new AppServices(getApplicationContext());
        handler = new MessageHandler(this);
        messageHandler = handler;
        modules = ModuleManager.getInstance();
        int layoutId = getLayoutId();
        // A layout id of 0, the default, skips setContentView, so the screen supplies its own
        // views.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Registered before initViews, so events posted while the views are set up are not missed.
        // The check avoids the EventBus error on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        onContentReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!adFlowStarted) {
            onResumeAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the handler is cleared and before the superclass teardown, so no bus
        // event reaches the screen while it is being destroyed.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.clear();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MessageEvent event) {
        if (event instanceof AdEvent) {
            Object data = event.getData();
            // Null data becomes "", so onAdMessage always gets a non-null scene name; any other
            // data is turned into text by String.valueOf.
            onAdMessage(event.getId(), data == null ? "" : String.valueOf(data));
        } else if (event instanceof DownloadEvent) {
            onDownloadEvent((DownloadEvent) event);
        }
        // Every MessageEvent, including ad and download ones, reaches onMessageEvent after the
        // typed hook.
        onMessageEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Object> granted = new ArrayList<>();
        List<Object> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result entry counts as denied. For example,
            // permissions [A, B] with results [GRANTED] grant A and deny B.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Each hook runs only for a non-empty list, granted first, so one request can trigger
        // both.
        if (!granted.isEmpty()) {
            onPermissionsGranted(granted, requestCode);
        }
        if (!denied.isEmpty()) {
            onPermissionsDenied(denied, requestCode);
        }
    }

    // ---- hooks ---------------------------------------------------------------------------

    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    public void onContentReady() {
    }

    public void onAdMessage(int id, String sceneName) {
    }

    public void onMessageEvent(MessageEvent event) {
    }

    public void onAdStateEvent(AdStateEvent event) {
    }

    /** Called when a delay posted through handler.postMessageDelayed elapses. */
    public void onDelayElapsed(int id) {
    }

    public void onResumeAd() {
    }

    /** A screen that is a DataListener gets the event as onTaskUpdate. */
    @SuppressWarnings("rawtypes")
    public void onDownloadEvent(DownloadEvent event) {
        // Raw cast, since the listener's type parameter is not known here.
        if (this instanceof DataListener) {
            ((DataListener) this).onTaskUpdate(event);
        }
    }

    public void onPermissionsGranted(List<Object> permissions, int requestCode) {
    }

    public void onPermissionsDenied(List<Object> permissions, int requestCode) {
    }

    public boolean isMainPage() {
        return false;
    }

    public String getPageTitle() {
        return "";
    }

    public String getLocalString(int resId) {
        return getString(resId);
    }

    // ---- helpers -------------------------------------------------------------------------

    public Context getContext() {
        return this;
    }

    public DialogBuilder buildDialog(int layoutId, boolean cancelable) {
        // Each call returns a new builder, centered and with the given cancelability, for the
        // caller to finish and show.
        return DialogBuilder.with(this)
                .setContentHolder(new DialogLayout(layoutId))
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelable);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public String concat(String... parts) {
        // Parts are joined with no separator, and a null part appends the text "null".
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
