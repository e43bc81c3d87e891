package C1

import kotlinx.coroutines.CompletionHandler

/** A completion handler; kind 2 calls the onComplete in callback with the cause. */
class OnCompleteHandler(@JvmField val kind: Int, @JvmField val callback: Any?, @JvmField val owner: Any?) : (Throwable?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        when (kind) {
            2 -> (callback as CompletionHandler)(cause)
        }
    }
}
