package p0

/** The switches that are on. */
object Switches {
    @JvmField
    val on = HashSet<String>()

    /** Whether the switch name is on. */
    @JvmStatic
    fun isOn(name: String): Boolean = synchronized(on) { name in on }
}
