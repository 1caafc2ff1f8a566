/*
 * Carries one download update from DownloadManager to EventBus subscribers, with every field fixed
 * at construction. The wallpaper id and the state each have three getters that all return the same
 * field.
 */
package app.wallpaper;

/**
 * Progress of a wallpaper download. The download is keyed by the wallpaper id; state 1 means
 * running and 3 completed.
 */
public class DownloadEvent extends MessageEvent {
    private final long wallpaperId;
    private final int state;
    private final int progress;

    public DownloadEvent(long wallpaperId, int state, int progress) {
        super(0, null);
        this.wallpaperId = wallpaperId;
        this.state = state;
        this.progress = progress;
    }

    public long getDownloadId() {
        return wallpaperId;
    }

    public long getWallpaperId() {
        return wallpaperId;
    }

    public long id() {
        return wallpaperId;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return state;
    }

    public int state() {
        return state;
    }

    /**
     * Ranges 0..100 while running, and is always 100 on the completion event DownloadManager
     * posts.
     */
    public int getProgress() {
        return progress;
    }
}
