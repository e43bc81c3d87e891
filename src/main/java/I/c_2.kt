package I

/** A store's cache. */
class c_2 {
    /** The cached data, or null until loaded. */
    @Volatile
    @JvmField
    var a: d_2? = null

    /** Keeps data. */
    fun D(data: d_2) {
        a = data
    }
}
