/*
 * Holds a single static boolean that AdManager.init resets to false.
 */
package app.wallpaper;

/**
 * Process-wide flags. adShowing is true while a full-screen ad is on screen.
 */
public class AppFlags {
    public static boolean adShowing;
}
