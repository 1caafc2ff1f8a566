/*
 * Empty subclass of PreviewBorderActivity, inheriting all its behaviour unchanged here.
 */
package com.gartanor;

import com.galnera.app.ui.activity.PreviewBorderActivity;

public class fwm8 extends PreviewBorderActivity {
}
