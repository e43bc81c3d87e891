package I

import analytics.SessionManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The frame of a hand-written suspending method of SessionManager: owner the owner, result the
 * result, label the state.
 */
abstract class SuspendFrame(private val completion: Continuation<Any?>) : Continuation<Any?> {

    lateinit var owner: SessionManager

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override val context get() = completion.context

    /** Runs the frame's method again; it returns its result or the marker. */
    abstract fun invokeMethod(): Any?

    /**
     * Stores result, marks the frame resumed and runs the method; unless it suspends again,
     * completion gets its outcome.
     */
    override fun resumeWith(result: Result<Any?>) {
        this.result = result.getOrElse { it }
        label = label or Int.MIN_VALUE
        val outcome = runCatching { invokeMethod() }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion.resumeWith(outcome)
    }
}
