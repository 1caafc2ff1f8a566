package app.wallpaper;

/**
 * A result/state event with a code (0 = success); also handed to the app as a task sign.
 */
public class AdStateEvent {
    private final int code;
    private boolean completed;

    public AdStateEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void complete() {
        completed = true;
    }

    public boolean isCompleted() {
        return completed;
    }
}
