/*
 * The process-wide singleton reached through getInstance. It is set as soon as the base context is
 * attached, so it exists before onCreate. It subscribes itself to the default bus, builds the
 * module registry and marks it ready, and owns lazily created AppConfig and DataManager objects.
 * Any thread may post, because post moves delivery onto the main looper when needed. The
 * main-thread subscriber turns start and stop messages into the foreground and background hooks
 * before calling the general message hook.
 */
package app.wallpaper;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import com.AppOpenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import theme.fantasy.live.wallpaper.max.R;

/**
 * Base of the app object. onCreate creates the modules (onInitialize), runs onLateInit, creates
 * the delegate and the AppOpenManager, and routes bus messages to the hooks: AppMessage to
 * onAppMessage, AdEvent to onAdEvent. Messages are posted on the main thread through
 * org.greenrobot.eventbus. onTaskSign is a hook FantasyApp overrides.
 */
public abstract class AppContextHolder extends Application {
    private static AppContextHolder instance;

    public int keyOffset;
    public String resourceDomain;
    public String cacheDirectory;
    public long lastRefreshTime;

    private boolean subscribed;
    private AppConfig config;
    private DataManager dataManager;

    public static AppContextHolder getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so that content providers and other code running before
        // onCreate already find the instance.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The check avoids the exception EventBus raises when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onInitialize();
        onLateInit();
        // Order matters: modules exist and are marked ready before a subclass's onLateInit runs,
        // and the delegate and AppOpenManager come last.
        createDelegate();
        new AppOpenManager(this);
    }

    /**
     * Creates every module of createModuleInfos at once and registers it in ModuleManager.
     */
    public void onInitialize() {
        ModuleManager manager = ModuleManager.getInstance();
        for (ModuleInfo info : createModuleInfos()) {
            manager.add(info);
        }
        // Marked ready only after the last info has been added.
        manager.setReady(true);
    }

    public void onLateInit() {
    }

    public ArrayList<ModuleInfo> createModuleInfos() {
        return new ArrayList<>();
    }

    public ModuleDelegate createDelegate() {
        return new ModuleDelegate(this);
    }

    public Object getModule(String name) {
        return ModuleManager.getInstance().getModule(name);
    }

    public AppConfig getConfig() {
        if (config == null) {
            config = new AppConfig();
        }
        return config;
    }

    public DataManager getDataManager() {
        if (dataManager == null) {
            dataManager = new DataManager();
        }
        return dataManager;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Pro and premium both report the single subscribed flag set through setSubscribed.
     */
    public boolean isPro() {
        return subscribed;
    }

    public boolean isPremium() {
        return subscribed;
    }

    // ---- hooks ---------------------------------------------------------------------------

    public void onAppMessage(AppMessage msg) {
    }

    public void onAdEvent(AdEvent event) {
    }

    public void onTaskSign(AdStateEvent sign) {
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    // ---- messages ------------------------------------------------------------------------

    public void postMessage(int id) {
        postMessage(new AppMessage(id, null));
    }

    public void postMessage(AppMessage msg) {
        post(msg);
    }

    public void postMessageDelayed(final int id, long delayMs) {
        // The message is built when the delay elapses and is then posted on the main thread.
        mainHandler().postDelayed(() -> post(new AppMessage(id, null)), delayMs);
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Posts an event on the bus from the main thread.
     */
    public static void post(final Object event) {
        // On the main thread the event is delivered at once to MAIN-mode subscribers. From any
        // other thread it is queued on the main looper, so delivery follows the queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(event);
        } else {
            mainHandler().post(() -> EventBus.getDefault().post(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MessageEvent event) {
        if (event instanceof AppMessage) {
            int id = event.getId();
            // Both start ids call onForeground and msg_base_app_on_stop calls onBackground. Every
            // AppMessage, including these three, still reaches onAppMessage afterwards.
            if (id == R.id.msg_base_app_on_start || id == R.id.msg_base_app_on_start_first) {
                onForeground();
            } else if (id == R.id.msg_base_app_on_stop) {
                onBackground();
            }
            onAppMessage((AppMessage) event);
        } else if (event instanceof AdEvent) {
            onAdEvent((AdEvent) event);
        }
    }
}
