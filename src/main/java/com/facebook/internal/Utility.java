/*
 * Single static helper used by ServerProtocol; the private constructor keeps the class from being
 * instantiated.
 */
package com.facebook.internal;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Collection helper used by ServerProtocol.
 */
public final class Utility {
    private Utility() {
    }

    /**
     * An unmodifiable set of the given values.
     */
    public static <T> Collection<T> unmodifiableCollection(T[] values) {
        // Duplicates collapse in the HashSet, so three values with one repeat give a two-element
        // set, and the input order is not kept.
        return Collections.unmodifiableSet(new HashSet<T>(Arrays.asList(values)));
    }
}
