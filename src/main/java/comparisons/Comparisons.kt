package comparisons

// Null sorts before any value; identical references compare equal
@Suppress("UNCHECKED_CAST")
inline fun <T : Comparable<*>> compareNullable (a: T?,  b: T? ): Int
        = if (a === b)
    /**
     * This also covers the case where both are null.
     */
    0
else if (a == null)
    -1
else if (b == null)
    1
else
    (a as Comparable<Any>).compareTo(b)


/**
 * One shared comparator is cast to any T. This works because compare only calls compareTo.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
        (NaturalOrderComparator as Comparator<T>)
