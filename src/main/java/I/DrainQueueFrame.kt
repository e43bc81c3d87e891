package I

import analytics.SessionManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

/** The frame of SessionManager.drainQueue: owner the owner, lock the held lock, result the result, label the
 * state. */
class DrainQueueFrame(private val manager: SessionManager, private val completion: Continuation<Any?>) : Continuation<Any?> {

    lateinit var owner: SessionManager

    lateinit var lock: Mutex

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override val context get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        this.result = result.getOrElse { it }
        label = label or Int.MIN_VALUE
        resume(completion) { manager.drainQueue(this) }
    }
}
