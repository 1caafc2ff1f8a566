package app.wallpaper;

import android.content.Context;

/** Holds the context the ad layer builds its views with. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private Context context;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Called once per app instance: every scene starts clean and no ad is showing. */
    public void init(Context context, boolean testMode) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        for (AdScene scene : AdScene.values()) {
            scene.reset();
        }
        AppFlags.adShowing = false;
    }

    public Context getContext() {
        if (context == null) {
            context = AppContextHolder.getInstance();
        }
        return context;
    }
}
