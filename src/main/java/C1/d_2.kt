package C1

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A mutex whose waiters are continuations, resumed in turn as the lock is handed on. */
class d_2 : a_2 {

    private var held = false

    private val waiters = ArrayDeque<Continuation<Any?>>()

    /** Takes the lock and returns Unit, or queues continuation and returns the marker. */
    fun c(continuation: Continuation<Any?>): Any? {
        synchronized(this) {
            if (held) {
                waiters.addLast(continuation)
                return COROUTINE_SUSPENDED
            }
            held = true
        }
        return Unit
    }

    /** Hands the lock to the first waiter, resuming it with Unit, or frees it. */
    fun e(owner: Any?) {
        val next = synchronized(this) {
            waiters.removeFirstOrNull().also { if (it == null) held = false }
        }
        next?.resumeWith(Result.success(Unit))
    }
}
