package app.wallpaper;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target of an image load, receiving lifecycle, request and result callbacks for resources of type
 * R.
 */
public interface ImageTarget2<R> extends LifecycleListener, Target<R> {
    void setRequest(@Nullable Request request);

    @Nullable
    Request getRequest();

    /**
     * Callback indicating a resource has been loaded.
     *
     * @param resource   The newly loaded resource.
     * @param transition The transition for the loaded resource, if any.
     */
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    /** Callback indicating the current load has failed. */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * Callback invoked when a load is cleared.
     *
     * @param placeholder The placeholder to show, if any.
     */
    void onLoadCleared(@Nullable Drawable placeholder);

    /** Callback invoked when a load has started. */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * The size comes back through the callback, not as a return value.
     */
    void getSize(@NonNull SizeReadyCallback callback);

    /**
     * Unregisters a callback given to getSize.
     */
    void removeCallback(@NonNull SizeReadyCallback callback);
}
