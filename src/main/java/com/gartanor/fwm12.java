/*
 * Final, empty subclass of PreviewWallpaperActivity, inheriting all behaviour without changes.
 */
package com.gartanor;

import app.wallpaper.PreviewWallpaperActivity;

public final class fwm12 extends PreviewWallpaperActivity {
}
