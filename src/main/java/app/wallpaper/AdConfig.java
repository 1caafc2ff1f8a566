package app.wallpaper;

/** What a native ad view reports to its listener: the scene it belongs to. */
public class AdConfig {
    private final String sceneName;

    public AdConfig(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneName() {
        return sceneName;
    }
}
