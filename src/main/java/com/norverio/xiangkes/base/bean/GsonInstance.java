package com.norverio.xiangkes.base.bean;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norverio.xiangkes.base.network.Exclude;

/**
 * The one Gson of the app, for replies and request bodies alike. Fields marked with @Exclude
 * (local-only columns such as User.localId) are neither written nor read.
 */
public class GsonInstance {

    /**
     * One shared instance: a built Gson is thread-safe, and reuse avoids rebuilding its reflection
     * caches.
     */
    private static final Gson sGson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Skips the field both ways, so an @Exclude field keeps its Java default after
                    // parsing and never appears in output.
                    return f.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private GsonInstance() {
    }

    public static Gson getGson() {
        return sGson;
    }
}
