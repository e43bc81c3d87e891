package n

/** Storage of an array map: key and value pairs one after the other in f, g pairs held. */
class a_2 {
    @JvmField
    var f: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var g = 0

    /** Makes room for n pairs, keeping those held. */
    fun g(n: Int) {
        if (f.size < n shl 1) f = f.copyOf(n shl 1)
    }
}
