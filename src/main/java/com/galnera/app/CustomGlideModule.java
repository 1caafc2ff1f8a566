package com.galnera.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to AppGlideModule; all Glide setup comes from the base class.
 */
@GlideModule
public class CustomGlideModule extends AppGlideModule {
}
