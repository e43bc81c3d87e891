package p0

/** The switches that are on. */
object b_2 {
    @JvmField
    val a = HashSet<String>()

    /** Whether the switch name is on. */
    @JvmStatic
    fun d(name: String): Boolean = synchronized(a) { name in a }
}
