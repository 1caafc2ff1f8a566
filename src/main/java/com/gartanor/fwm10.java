/*
 * Empty subclass of TriggerActivity; all behaviour comes from the parent class.
 */
package com.gartanor;

import app.wallpaper.TriggerActivity;

public class fwm10 extends TriggerActivity {
}
