/*
 * Lists every ad placement with its numeric id, name, kind, format, preload flag and enabled flag.
 * For each placement it lazily builds one scene object, whose class is chosen by kind, and one
 * controller, chosen by the constant itself. Screens reach ads through getController or getAd,
 * AdsModule reads isPreload, and AdManager calls reset to discard both objects. The synchronized
 * getters keep one instance of each until reset.
 */
package app.wallpaper;

import app.wallpaper.ads.PlaceholderAdNetwork;

/**
 * The app's ad scenes. The scene name is the data of every ad message
 * (getSceneName() == getKey()); getId() is what WebAdActivity gets as SCENE_ID.
 * Preloaded scenes load when AdsModule is set up and again on AdsModule.resume() (main screen resume).
 */
public enum AdScene {
    /**
     * UNKNOWN is the only disabled scene; only OPEN and FUNCTION_TRIGGER preload.
     */
    UNKNOWN(0, "unknown", Kind.COMMON, PlaceholderAdNetwork.FORMAT_BANNER, false, false),
    OPEN(1, "open", Kind.OPEN, PlaceholderAdNetwork.FORMAT_BANNER, true, true),
    SPLASH(2, "splash", Kind.INTERSTITIAL, PlaceholderAdNetwork.FORMAT_BANNER, false, true),
    MAIN_BANNER(3, "main_banner", Kind.COMMON, PlaceholderAdNetwork.FORMAT_BANNER, false, true),
    WP_3D_LIST(4, "wp_3d_list", Kind.COMMON, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    PREVIEW_WALLPAPER(5, "preview_wallpaper", Kind.PREVIEW, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    DOWNLOADING(6, "downloading", Kind.COMMON, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    SETTING_THEME(7, "setting_theme", Kind.COMMON, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    EXIT_APP(8, "exit_app", Kind.INTERSTITIAL, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    UNLOCK_WALLPAPER(9, "unlock_wallpaper", Kind.UNLOCK, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    UNLOCK_CALLER_SHOW(10, "unlock_caller_show", Kind.UNLOCK, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    TRIGGER(11, "trigger", Kind.INTERSTITIAL, PlaceholderAdNetwork.FORMAT_NATIVE, false, true),
    FUNCTION_TRIGGER(12, "function_trigger", Kind.INTERSTITIAL, PlaceholderAdNetwork.FORMAT_NATIVE, true, true);

    /**
     * Plain int tags. getScene maps each one to a scene class, and any value it does not match
     * falls through to BaseAdScene.
     */
    private static final class Kind {
        static final int COMMON = 0;
        static final int INTERSTITIAL = 1;
        static final int PREVIEW = 2;
        static final int OPEN = 3;
        static final int UNLOCK = 4;
    }

    private final int id;
    private final String sceneName;
    private final int kind;
    private final int format;
    private final boolean preload;
    private final boolean enabled;
    /**
     * Built on the first getScene call and dropped by reset; guarded by the enum constant's
     * monitor.
     */
    private BaseAdScene scene;
    private AdController controller;

    AdScene(int id, String sceneName, int kind, int format, boolean preload, boolean enabled) {
        this.id = id;
        this.sceneName = sceneName;
        this.kind = kind;
        this.format = format;
        this.preload = preload;
        this.enabled = enabled;
    }

    public static AdScene fromName(String name) {
        if (name == null) {
            return null;
        }
        // Linear scan by exact, case-sensitive name: "exit_app" gives EXIT_APP, while "Exit_App"
        // or an unknown name gives null.
        for (AdScene s : values()) {
            if (s.sceneName.equals(name)) {
                return s;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getKey() {
        return sceneName;
    }

    boolean isPreload() {
        return preload;
    }

    /**
     * Synchronized, so two threads asking at once still share one scene. For example, SPLASH has
     * Kind.INTERSTITIAL and gets an InterstitialScene whose slot is named "splash".
     */
    public synchronized BaseAdScene getScene() {
        if (scene == null) {
            AdSlot slot = new AdSlot(sceneName, format, enabled);
            if (kind == Kind.OPEN) {
                scene = new OpenScene(this, slot);
            } else if (kind == Kind.PREVIEW) {
                scene = new PreviewCallerShowScene(this, slot);
            } else if (kind == Kind.UNLOCK) {
                scene = new UnlockScene(this, slot);
            } else if (kind == Kind.INTERSTITIAL) {
                scene = new InterstitialScene(this, slot);
            } else {
                scene = new BaseAdScene(this, slot);
            }
        }
        return scene;
    }

    /**
     * PREVIEW_WALLPAPER and EXIT_APP get their own controller subclasses; every other constant
     * gets a plain AdController.
     */
    public synchronized AdController getController() {
        if (controller == null) {
            if (this == PREVIEW_WALLPAPER) {
                controller = new PreviewAdController(this);
            } else if (this == EXIT_APP) {
                controller = new ExitAdController(this);
            } else {
                controller = new AdController(this);
            }
        }
        return controller;
    }

    /** The loaded ad, or an empty item (null view) when none is loaded; never null. */
    public AdItem getAd() {
        BaseAdScene s = getScene();
        AdItem ad = s.getLoadedAd();
        // The empty item still carries the scene, so isEnabled works on it while getAdView returns
        // null.
        return ad != null ? ad : new AdItem(s, null, null);
    }

    public boolean isLoaded() {
        return getScene().isLoaded();
    }

    public boolean isLoading() {
        return getScene().isLoading();
    }

    /**
     * Goes through getController, so releasing a scene that has no controller yet first creates
     * one.
     */
    public void release() {
        getController().destroy();
    }

    /** Forgets this scene's state (a new app instance starts clean). */
    synchronized void reset() {
        // Destroys the controller first, which cancels its delayed loads and destroys the scene,
        // then destroys the scene directly as well. Both fields are then nulled, so the next
        // getter call builds fresh objects.
        if (controller != null) {
            controller.destroy();
        }
        if (scene != null) {
            scene.destroy();
        }
        scene = null;
        controller = null;
    }
}
