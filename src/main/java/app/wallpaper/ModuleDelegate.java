/*
 * Base type for app delegates, built from an AppContextHolder.
 */
package app.wallpaper;

/**
 * What AppContextHolder.createDelegate returns (FantasyApp overrides it); it holds nothing.
 */
public class ModuleDelegate {
    public ModuleDelegate(AppContextHolder app) {
    }
}
