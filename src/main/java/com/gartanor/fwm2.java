/*
 * Empty subclass of FunctionListActivity; all behaviour is inherited from it.
 */
package com.gartanor;

import app.wallpaper.FunctionListActivity;

public class fwm2 extends FunctionListActivity {
}
