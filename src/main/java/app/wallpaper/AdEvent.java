/*
 * The distinct type lets bus subscribers route ad messages to their ad hooks.
 */
package app.wallpaper;

/**
 * An ad message: id is an R.id.msg_ad_* code and data the scene name (String).
 */
public class AdEvent extends MessageEvent {
    public AdEvent(int id, Object data) {
        super(id, data);
    }
}
