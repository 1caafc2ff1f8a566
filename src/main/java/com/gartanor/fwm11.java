/*
 * Final, empty subclass of SecondaryActivity; it inherits everything and adds nothing.
 */
package com.gartanor;

import app.wallpaper.SecondaryActivity;

public final class fwm11 extends SecondaryActivity {
}
