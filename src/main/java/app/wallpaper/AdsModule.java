/*
 * Holds the ad configuration given to setup. It triggers preloading of the preload scenes on setup
 * and again whenever resume is called, and it keeps the install channel in its own private
 * preferences file. Config is a builder whose setters return the same object so calls can be
 * chained.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/** The "corad_md" module: the ad configuration, the install channel and the preloads. */
public class AdsModule extends Module {
    private static final String PREFS = "ads_module";
    private static final String KEY_CHANNEL = "channel";

    private final Context app;
    /**
     * Starts as an empty Config, so the field is never null before setup.
     */
    private Config config = new Config();

    public AdsModule(Context app, String name) {
        this.app = app;
    }

    /** Keeps the config and starts loading the preloaded scenes. */
    public void setup(Config config) {
        this.config = config;
        // Preloading starts right after the config is stored; setup and resume share the same
        // loop.
        resume();
    }

    /** Loads every preloaded scene that has no ad and is not loading. */
    public void resume() {
        for (AdScene scene : AdScene.values()) {
            // Only the loaded state is checked here. Passing force as false leaves it to the
            // scene's requestAd to handle a request already under way.
            if (scene.isPreload() && !scene.isLoaded()) {
                scene.getScene().requestAd(false);
            }
        }
    }

    private SharedPreferences prefs() {
        // Looked up on every call rather than cached; the platform returns the same
        // SharedPreferences instance for a given file name.
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setChannel(String channel) {
        prefs().edit().putString(KEY_CHANNEL, channel).apply();
    }

    public String getChannel() {
        // Empty string until setChannel has stored a value.
        return prefs().getString(KEY_CHANNEL, "");
    }

    /** Reports the install channel (logged through Analytics; no network). */
    public void reportChannel(String channel) {
        // For example, the channel "store" logs the event "channel_store".
        Analytics.getInstance(app).logEvent("channel_" + channel);
    }

    /** Ad settings given by the app at start. */
    public static class Config {
        private String appTag;
        private String cloudUrl;
        private boolean cloudEnabled;
        private int keyOffset;
        private boolean testMode;
        private String admobAppId;

        public Config() {
        }

        public Config setAppTag(String appTag) {
            this.appTag = appTag;
            return this;
        }

        public Config setCloudUrl(String cloudUrl) {
            this.cloudUrl = cloudUrl;
            return this;
        }

        public Config setCloudEnabled(boolean cloudEnabled) {
            this.cloudEnabled = cloudEnabled;
            return this;
        }

        public Config setKeyOffset(int keyOffset) {
            this.keyOffset = keyOffset;
            return this;
        }

        public Config setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Config setAdmobAppId(String admobAppId) {
            this.admobAppId = admobAppId;
            return this;
        }
    }
}
