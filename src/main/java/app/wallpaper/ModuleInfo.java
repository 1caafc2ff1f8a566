/*
 * Immutable name and module pair for ModuleManager.add, which stores the module under the name. A
 * later pair with the same name replaces the earlier one.
 */
package app.wallpaper;

/**
 * A module and the name it is registered under.
 */
public class ModuleInfo {
    private final String name;
    private final Module module;

    public ModuleInfo(String name, Module module) {
        this.name = name;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public Module getModule() {
        return module;
    }

    /** Every module is created at once (AppContextHolder.onInitialize), so the flag changes nothing. */
    public void setLazy(boolean lazy) {
    }
}
