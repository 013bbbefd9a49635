/*
 * Gson exclusion strategy that skips every field annotated with Exclude and never excludes a whole
 * class.
 */
package com.drarerex.frame.provider.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.drarerex.frame.provider.enums.Exclude;

public class FrameExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
