package app.wallpaper;

/**
 * Gives access to the app the modules run in.
 */
public class ModuleDelegate {
    private final AppContextHolder app;

    public ModuleDelegate(AppContextHolder app) {
        this.app = app;
    }

    public AppContextHolder getApp() {
        return app;
    }
}
