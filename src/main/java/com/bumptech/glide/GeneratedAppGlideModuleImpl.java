/*
 * Each override hands the call straight to the one StickersAppGlideModule2 it creates, so that
 * module's settings reach Glide's builder and registry unchanged.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import sticker.ly.data.GlideRequests;
import sticker.ly.data.StickersAppGlideModule2;

/**
 * The class Glide's annotation processor writes for an app's AppGlideModule (no processor runs in
 * this build): Glide looks it up by this name when it starts, applies the app's module
 * (StickersAppGlideModule2: caches) and builds every request manager as the app's GlideRequests,
 * which GlideApp hands out.
 */
@SuppressWarnings("deprecation")
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final StickersAppGlideModule2 appGlideModule = new StickersAppGlideModule2();

    /**
     * Glide creates this class by reflection with a Context, so this constructor must stay, even
     * though it ignores the argument.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module found by manifest parsing is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // GlideRequests needs a constructor that takes the same four arguments as the factory's
        // build method.
        return GlideRequests::new;
    }
}
