package app.wallpaper;

/** What a native ad view hands its listener on a click or a close (the listener reads nothing from it). */
public class AdConfig {
}
