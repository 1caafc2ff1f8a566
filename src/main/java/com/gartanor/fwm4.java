/*
 * Empty subclass of MainActivity; every behaviour comes from the parent class.
 */
package com.gartanor;

import app.wallpaper.MainActivity;

public class fwm4 extends MainActivity {
}
