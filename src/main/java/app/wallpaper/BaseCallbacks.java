/*
 * Listener whose onEvent does nothing, so subclasses override only what they need.
 */
package app.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseCallbacks implements Listener {
    @Override
    public void onEvent(@NonNull Context context, @NonNull AdHelper adHelper, @NonNull EventParams params) {

    }
}
