package d1

/** Collection helpers. */
object d_2 {
    /** A list copy of items. */
    @JvmStatic
    fun m(items: Iterable<*>): List<*> = items.toList()
}
