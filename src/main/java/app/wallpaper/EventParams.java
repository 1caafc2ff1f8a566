package app.wallpaper;

/**
 * Parameters of a Listener event; the code passes it through without reading it.
 */
public class EventParams {
}
