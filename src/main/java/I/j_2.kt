package I

import analytics.SessionManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The frame of SessionManager.initSession: h the owner, i the result, k the state. */
class j_2(private val owner: SessionManager, private val completion: Continuation<Any?>) : Continuation<Any?> {

    lateinit var h: SessionManager

    @JvmField
    var i: Any? = null

    @JvmField
    var k = 0

    override val context get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        i = result.getOrElse { it }
        k = k or Int.MIN_VALUE
        resume(completion) { owner.initSession(this) }
    }
}

/** Runs a resumed frame's method and, unless it suspended again, resumes completion with its outcome. */
internal fun resume(completion: Continuation<Any?>, method: () -> Any?) {
    val outcome = runCatching(method)
    if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion.resumeWith(outcome)
}
