/*
 * Immutable holder of one int code, fixed at construction. Subclasses such as AdLoadedEvent add
 * meaning by type only.
 */
package app.wallpaper;

/**
 * A result/state event with a code (0 = success); also handed to the app as a task sign.
 */
public class AdStateEvent {
    private final int code;

    public AdStateEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** FantasyApp.onTaskSign marks each sign complete; this keeps no state. */
    public void complete() {
    }
}
