/*
 * Exposes the inherited 3D live wallpaper service here, adding no behaviour.
 */
package com.gartanor;

import app.wallpaper.Live3DWallpaperService;

public class Live3DWpService extends Live3DWallpaperService {
}
