package c1

/** Holds the Unit value. */
object g_2 {
    @JvmField
    val a = Unit
}
