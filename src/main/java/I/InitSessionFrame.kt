package I

import analytics.SessionManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The frame of SessionManager.initSession: owner the owner, result the result, label the state. */
class InitSessionFrame(private val manager: SessionManager, private val completion: Continuation<Any?>) : Continuation<Any?> {

    lateinit var owner: SessionManager

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override val context get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        this.result = result.getOrElse { it }
        label = label or Int.MIN_VALUE
        resume(completion) { manager.initSession(this) }
    }
}

/** Runs a resumed frame's method and, unless it suspended again, resumes completion with its outcome. */
internal fun resume(completion: Continuation<Any?>, method: () -> Any?) {
    val outcome = runCatching(method)
    if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion.resumeWith(outcome)
}
