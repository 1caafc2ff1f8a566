package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/** The "corad_md" module: the install channel and the preloads. */
public class AdsModule extends Module {
    private static final String PREFS = "ads_module";
    private static final String KEY_CHANNEL = "channel";

    private final Context app;

    public AdsModule(Context app, String name) {
        this.app = app;
    }

    /** Starts loading the preloaded scenes (nothing here reads the config: there is no ad SDK to hand it to). */
    public void setup(Config config) {
        resume();
    }

    /** Loads every preloaded scene that has no ad and is not loading. */
    public void resume() {
        for (AdScene scene : AdScene.values()) {
            if (scene.isPreload() && !scene.isLoaded() && !scene.isLoading()) {
                scene.getScene().requestAd(false);
            }
        }
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setChannel(String channel) {
        prefs().edit().putString(KEY_CHANNEL, channel).apply();
    }

    public String getChannel() {
        return prefs().getString(KEY_CHANNEL, "");
    }

    /** Reports the install channel (logged through Analytics; no network). */
    public void reportChannel(String channel) {
        Analytics.getInstance(app).logEvent("channel_" + channel);
    }

    /** Ad settings the app gives at start; the setters chain and nothing reads them back. */
    public static class Config {
        public Config setAppTag(String appTag) {
            return this;
        }

        public Config setCloudUrl(String cloudUrl) {
            return this;
        }

        public Config setCloudEnabled(boolean cloudEnabled) {
            return this;
        }

        public Config setKeyOffset(int keyOffset) {
            return this;
        }

        public Config setTestMode(boolean testMode) {
            return this;
        }

        public Config setAdmobAppId(String admobAppId) {
            return this;
        }
    }
}
