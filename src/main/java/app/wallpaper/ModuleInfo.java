package app.wallpaper;

/**
 * A module and the name it is registered under.
 */
public class ModuleInfo {
    private final String name;
    private final Object module;
    private boolean lazy;

    public ModuleInfo(String name, Object module) {
        this.name = name;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public Object getModule() {
        return module;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public boolean isLazy() {
        return lazy;
    }
}
