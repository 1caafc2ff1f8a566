/*
 * Helpers that view a typed array as an Object[] and wrap one element in an immutable single-item
 * list, with the Kotlin runtime's null checks on arguments and results.
 */
package app.wallpaper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class ArrayUtilsKt {
    public static final <T> Object[] copyToArrayOfAny(T[] array, boolean reuseArray) {
        Intrinsics.checkNotNullParameter(array, "$this$copyToArrayOfAny");
        // Only an array whose runtime class is exactly Object[] is reused; a String[] is copied
        // even when reuseArray is true.
        return reuseArray && Intrinsics.areEqual(array.getClass(), Object[].class) ? array : Arrays.copyOf(array, array.length, Object[].class);
    }

    public static final <T> List<T> singletonList(T element) {
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
        return list;
    }
}
