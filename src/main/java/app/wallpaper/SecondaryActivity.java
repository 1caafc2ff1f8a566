package app.wallpaper;

import android.app.Activity;

/**
 * Plain activity base with no behaviour of its own.
 */
public class SecondaryActivity extends Activity {
}
