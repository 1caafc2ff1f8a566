package app.wallpaper;

import android.webkit.WebChromeClient;

/** Chrome client of the web ad screen (default behaviour). */
public class AdWebChromeClient extends WebChromeClient {
}
