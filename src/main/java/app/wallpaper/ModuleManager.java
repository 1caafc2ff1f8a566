package app.wallpaper;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry of the app's modules by name. Also the type of BaseActivity.modules.
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, Object> modules = new LinkedHashMap<>();
    private boolean ready;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the module and creates it at once (lazy loading is not used): a Module gets
     * onCreate(context).
     */
    public void add(ModuleInfo info, Context context) {
        modules.put(info.getName(), info.getModule());
        if (info.getModule() instanceof Module) {
            ((Module) info.getModule()).onCreate(context);
        }
    }

    public Object getModule(String name) {
        return modules.get(name);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
