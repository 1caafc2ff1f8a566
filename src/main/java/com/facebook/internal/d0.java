package com.facebook.internal;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Collection helper used by Shuf (the SDK's Utility.unmodifiableCollection).
 */
public final class d0 {
    private d0() {
    }

    /**
     * An unmodifiable set of the given values.
     */
    public static <T> Collection<T> Z(T[] values) {
        return Collections.unmodifiableSet(new HashSet<T>(Arrays.asList(values)));
    }
}
