package s0

/** Checks the result a frame was resumed with. */
object Results {
    /** Rethrows result when the call failed with it. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Throwable) throw result
    }
}
