/*
 * Groups the three states getStatus can return; the enum has no fields or behaviour of its own.
 */
package app.wallpaper;

/**
 * Holder of the one download status enum returned by DownloadManager.getStatus.
 */
public class DownloadStatusCodes {
    public enum Status {
        UNKNOWN,
        RUNNING,
        COMPLETED
    }
}
