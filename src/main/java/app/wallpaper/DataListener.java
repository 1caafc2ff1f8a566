/*
 * Every method has an empty default, so an implementation overrides only the events it uses.
 */
package app.wallpaper;

/**
 * Listener of Repository.load and of download progress. Every member is a no-op default.
 */
public interface DataListener<T> {
    default void onDataEvent(AdStateEvent event) {
    }

    default void onError(String message) {
    }

    default void onItemEvent(T item) {
    }

    default void onProgress(int progress, String message) {
    }

    default void onResultEvent(AdStateEvent event) {
    }

    default void onTaskEvent(MessageEvent event) {
    }

    default void onTaskUpdate(DownloadEvent event) {
    }
}
