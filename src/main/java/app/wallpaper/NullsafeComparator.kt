/*
 * Stateless singleton for sorting nullable Comparables wherever a Comparator is expected.
 */
package app.wallpaper

/** Orders Comparable values through compareNullable: null first, then natural order. */
object NullsafeComparator : Comparator<Comparable<Any>?> {
    override fun compare(a: Comparable<Any>?, b: Comparable<Any>?): Int = compareNullable(a, b)
}
