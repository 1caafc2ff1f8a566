/*
 * Declares the callback set shared by loaders and tasks: start, per-item progress, final result,
 * status and failure, each carrying a sign, event, code or message.
 */
package app.wallpaper;

/**
 * Callback of loaders and tasks. Every member is a no-op default, so implementers override only
 * what they need.
 */
public interface ActivityCallback<T> {
    default void onCallback(CorTaskSign sign) {
    }

    default void onError(String message) {
    }

    default void onFailed(AdStateEvent event) {
    }

    default void onFailed(int code, String message) {
    }

    /**
     * onNext delivers one item of type T as it arrives; onResult delivers the final value.
     */
    default void onNext(T item) {
    }

    default void onResult(T result) {
    }

    default void onStart(MessageEvent event) {
    }

    default void onStarted(CorTaskSign sign) {
    }

    default void onStatus(int status, String message) {
    }

    default void onSuccess(AdStateEvent event) {
    }
}
