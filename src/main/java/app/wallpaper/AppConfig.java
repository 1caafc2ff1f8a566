/*
 * Reads and writes two boolean flags in Prefs; isTestMode returns false when the key is absent.
 */
package app.wallpaper;

/**
 * App settings read by the main screen (stored in Prefs).
 */
public class AppConfig {
    /**
     * Test mode is on once msg_caller_develop_mode_enable has stored "develop_mode".
     */
    public boolean isTestMode() {
        return Prefs.get("develop_mode", Boolean.FALSE);
    }

    public void markTriggerSeen() {
        Prefs.put("trigger_seen", Boolean.TRUE);
    }
}
