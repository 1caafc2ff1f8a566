/*
 * Process-wide singleton mapping names to modules in a HashMap, plus a ready flag that callers set
 * and read themselves. add overwrites the module on a duplicate name. getModule returns null for a
 * name that was never added.
 */
package app.wallpaper;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the app's modules by name. Also the type of BaseActivity.modules.
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, Module> modules = new HashMap<>();
    private boolean ready;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void add(ModuleInfo info) {
        modules.put(info.getName(), info.getModule());
    }

    public Module getModule(String name) {
        return modules.get(name);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
