/*
 * Null-aware ordering helpers: a shared comparator cast unchecked to the caller's type, and
 * compareNullable, which ranks null first.
 */
@file:JvmName("ComparatorsKt")

package app.wallpaper

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> nullsafeComparator(): Comparator<T> {
    return NullsafeComparator as Comparator<T>
}

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(o1: T?, o2: T?): Int {
    // The same reference, including both null, gives 0; compareNullable(null, 5) is -1.
    if (o1 === o2) {
        return 0
    } else if (o1 == null) {
        return -1
    } else {
        return if (o2 == null) {
            1
        } else {
            (o1 as Comparable<Any>).compareTo(o2)
        }
    }
}
