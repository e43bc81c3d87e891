package I

/** A store's cache. */
class StoreCache {
    /** The cached data, or null until loaded. */
    @Volatile
    @JvmField
    var data: StoreData? = null

    /** Keeps data. */
    fun update(data: StoreData) {
        this.data = data
    }
}
