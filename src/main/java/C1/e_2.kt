package C1

/** Makes locks. */
object e_2 {
    /** A new, free mutex. */
    @JvmStatic
    fun a(): d_2 = d_2()
}
