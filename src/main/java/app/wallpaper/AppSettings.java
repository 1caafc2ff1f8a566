/*
 * Returns the base address from a system property, falling back to a fixed local address when the
 * property is unset.
 */
package app.wallpaper;

/**
 * Where the app finds its servers: the wallpaper content server (catalogue images and frames), the
 * attribution endpoint and the cloud-settings endpoint all live under one base URL, read from the
 * Java system property "app.server" (default http://127.0.0.1:18080/, the content-server stand-in).
 */
public class AppSettings {
    public static String serverUrl() {
        return System.getProperty("app.server", "http://127.0.0.1:18080/");
    }
}
