/*
 * Subclasses AppFlags with an empty body, inheriting all its behaviour unchanged.
 */
package com.gartanor;

import app.wallpaper.AppFlags;

public class fwm1 extends AppFlags {
}
