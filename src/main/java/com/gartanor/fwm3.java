/*
 * Empty subclass of PreviewDoubleActivity, adding no fields or methods of its own.
 */
package com.gartanor;

import app.wallpaper.PreviewDoubleActivity;

public class fwm3 extends PreviewDoubleActivity {
}
