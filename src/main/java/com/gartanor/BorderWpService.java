/*
 * Exposes the inherited border wallpaper service under this package, adding no behaviour.
 */
package com.gartanor;

import app.wallpaper.BorderWallpaperService;

public class BorderWpService extends BorderWallpaperService {
}
