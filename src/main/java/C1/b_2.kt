package C1

import kotlinx.coroutines.CompletionHandler

/** A completion handler; kind 2 calls the onComplete in a with the cause. */
class b_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : (Throwable?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        when (kind) {
            2 -> (a as CompletionHandler)(cause)
        }
    }
}
