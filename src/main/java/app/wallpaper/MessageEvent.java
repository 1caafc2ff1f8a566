/*
 * Immutable pair of an int id and an Object payload that may be null. Readers cast the payload
 * themselves.
 */
package app.wallpaper;

/**
 * A message on the event bus (org.greenrobot.eventbus): an id (usually an R.id.msg_* code) and
 * optional data.
 */
public class MessageEvent {
    private final int id;
    private final Object data;

    public MessageEvent(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public Object getData() {
        return data;
    }
}
