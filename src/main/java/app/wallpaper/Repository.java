/*
 * Holds one ApplyRecord created with the repository and hands out the shared WallpaperRepo. load
 * answers synchronously on the caller's thread, sending one event to onDataEvent and then to
 * onResultEvent.
 */
package app.wallpaper;

/**
 * What the double-wallpaper screen reads: the catalogue, the applied-id record, and load(), which
 * reports whether a wallpaper's downloaded files are there.
 */
public class Repository {
    private final ApplyRecord applyRecord = new ApplyRecord();

    public ApplyRecord getApplyRecord() {
        return applyRecord;
    }

    public WallpaperRepo getWallpapers() {
        return WallpaperRepo.get();
    }

    /**
     * Tells the listener, with a WallpaperLoadedEvent, whether the wallpaper's files are stored:
     * code 0 when they are, 1 when not.
     */
    public void load(long id, DataListener<?> listener) {
        // Only COMPLETED counts as stored; any other status, including a download in progress,
        // gives code 1.
        WallpaperLoadedEvent event = new WallpaperLoadedEvent(
                DownloadManager.getStatus(id) == DownloadStatusCodes.Status.COMPLETED ? 0 : 1);
        listener.onDataEvent(event);
        listener.onResultEvent(event);
    }
}
