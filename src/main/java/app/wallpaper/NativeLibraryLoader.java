/*
 * Loads the listed native libraries at most once per instance and caches the outcome; ensureLoaded
 * turns a failed load into a NativeLoadException that carries the link error.
 */
package app.wallpaper;

import java.util.ArrayList;
import java.util.Iterator;

public class NativeLibraryLoader implements NativeLoader {
    public static final ArrayList<String> LIBRARIES = new ArrayList<String>() {
        {
            add("conceal");
        }
    };
    public volatile UnsatisfiedLinkError loadError = null;
    public boolean loadSucceeded = false;
    public boolean notLoadedYet = true;

    @Override
    public synchronized void ensureLoaded() throws NativeLoadException {
        if (!loadLibraries()) {
            throw new NativeLoadException(this.loadError);
        }
    }

    public final synchronized boolean loadLibraries() {
        if (!this.notLoadedYet) {
            return this.loadSucceeded;
        }
        try {
            Iterator<String> it = LIBRARIES.iterator();
            while (it.hasNext()) {
                // Libraries load in list order, and the first failure stops the rest.
                System.loadLibrary(it.next());
            }
            this.loadSucceeded = true;
        } catch (UnsatisfiedLinkError e) {
            this.loadError = e;
            this.loadSucceeded = false;
        }
        // Cleared even on failure, so a later call returns the cached result without retrying.
        this.notLoadedYet = false;
        return this.loadSucceeded;
    }
}
