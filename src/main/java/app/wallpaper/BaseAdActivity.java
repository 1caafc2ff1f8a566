/*
 * Gives the full-screen ad screens a scene field, an abstract close that each screen defines, and
 * a bus registration that setupActivity adds and onDestroy removes.
 */
package app.wallpaper;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the full-screen ad screens. adScene is the scene the screen shows. setupActivity()
 * (called after setContentView) puts the screen on the event bus until it is destroyed.
 */
public abstract class BaseAdActivity extends Activity {
    public AdScene adScene;

    public abstract void close();

    public void setupActivity() {
        // The guard makes a second setupActivity call harmless instead of raising the EventBus
        // double-registration error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Keeps the screen a valid bus subscriber; subclasses add their own handlers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
