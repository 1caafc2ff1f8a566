/*
 * A subtype of AdStateEvent, so listeners can tell catalogue loading apart by type while reading
 * the same code.
 */
package app.wallpaper;

/**
 * Sent to DataManager listeners once the catalogue is loaded (code 0).
 */
public class AdLoadedEvent extends AdStateEvent {
    public AdLoadedEvent(int code) {
        super(code);
    }
}
