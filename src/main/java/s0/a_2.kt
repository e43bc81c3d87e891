package s0

/** Checks the result a frame was resumed with. */
object a_2 {
    /** Rethrows result when the call failed with it. */
    @JvmStatic
    fun n(result: Any?) {
        if (result is Throwable) throw result
    }
}
