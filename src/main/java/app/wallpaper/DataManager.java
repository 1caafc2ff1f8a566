/*
 * Keeps one AppState and a list of ActivityCallback listeners. The first addListener before the
 * state is loaded starts load on the state's executor, and the loading flag stops later listeners
 * from starting a second load. Each listener is told through a post to its activity's decor view
 * and leaves the list then, so it hears at most once per registration.
 */
package app.wallpaper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the catalogue (AppState) on the state's executor when the first listener registers,
 * then tells every listener onSuccess(new AdLoadedEvent(0)). A listener added after the load is
 * told at once. A listener is told once its window is laid out (so its fragments have views);
 * finished activities are skipped.
 */
public class DataManager {
    private final AppState state = new AppState();
    private final List<ActivityCallback<?>> listeners = new ArrayList<>();
    private boolean loading;

    public AppState getState() {
        return state;
    }

    public void addListener(ActivityCallback<?> listener) {
        listeners.add(listener);
        if (state.isLoaded()) {
            notifyListener(listener);
        } else if (!loading) {
            loading = true;
            state.getExecutor().execute(this::load);
        }
    }

    private void load() {
        state.load();
        loading = false;
        // A copy is iterated because the posted work in notifyListener removes listeners from the
        // list.
        for (ActivityCallback<?> listener : new ArrayList<>(listeners)) {
            notifyListener(listener);
        }
    }

    /** The listeners are activities (MainActivity). */
    private void notifyListener(final ActivityCallback<?> listener) {
        // The cast throws ClassCastException for a listener that is not an Activity.
        final Activity activity = (Activity) listener;
        activity.getWindow().getDecorView().post(() -> {
            listeners.remove(listener);
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            listener.onSuccess(new AdLoadedEvent(0));
        });
    }
}
