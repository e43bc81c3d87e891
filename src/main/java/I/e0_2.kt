package I

import analytics.SessionManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

/** The frame of SessionManager.drainQueue: h the owner, i the held lock, j the result, l the state. */
class e0_2(private val owner: SessionManager, private val completion: Continuation<Any?>) : Continuation<Any?> {

    lateinit var h: SessionManager

    lateinit var i: Mutex

    @JvmField
    var j: Any? = null

    @JvmField
    var l = 0

    override val context get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        j = result.getOrElse { it }
        l = l or Int.MIN_VALUE
        resume(completion) { owner.drainQueue(this) }
    }
}
