/*
 * The distinct type lets bus subscribers tell app messages from ad and download events by
 * instanceof.
 */
package app.wallpaper;

/**
 * An app-wide message; the app object routes it to onAppMessage.
 */
public class AppMessage extends MessageEvent {
    public AppMessage(int id, Object data) {
        super(id, data);
    }
}
