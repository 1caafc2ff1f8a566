package com.galnera.app;

import app.wallpaper.GlideModuleBase;

/**
 * Adds nothing to GlideModuleBase; all Glide setup comes from the base class.
 */
public class CustomGlideModule extends GlideModuleBase {
}
