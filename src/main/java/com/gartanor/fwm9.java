/*
 * Empty subclass of Preview3DActivity, adding no fields or methods of its own.
 */
package com.gartanor;

import app.wallpaper.Preview3DActivity;

public class fwm9 extends Preview3DActivity {
}
