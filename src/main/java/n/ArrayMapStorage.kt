package n

/** Storage of an array map: key and value pairs one after the other in array, size pairs held. */
class ArrayMapStorage {
    @JvmField
    var array: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var size = 0

    /** Makes room for n pairs, keeping those held. */
    fun ensureCapacity(n: Int) {
        if (array.size < n shl 1) array = array.copyOf(n shl 1)
    }
}
