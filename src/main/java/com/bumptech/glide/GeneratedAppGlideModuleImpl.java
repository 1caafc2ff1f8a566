package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galnera.app.CustomGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Stands in for the class Glide's annotation processor (com.github.bumptech.glide:compiler, not run
 * in this build) generates for the app's {@code @GlideModule}: Glide looks this class up by name and
 * hands its setup to CustomGlideModule.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CustomGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
