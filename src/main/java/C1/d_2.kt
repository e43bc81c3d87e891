package C1

/** A mutex whose waiters are continuations, resumed in turn as the lock is handed on. */
class d_2 : a_2 {

    private var held = false

    private val waiters = ArrayDeque<g1.b_2>()

    /** Takes the lock and returns Unit, or queues continuation and returns the marker. */
    fun c(continuation: g1.b_2): Any? {
        synchronized(this) {
            if (held) {
                waiters.addLast(continuation)
                return f1.a_2.COROUTINE_SUSPENDED
            }
            held = true
        }
        return c1.g_2.a
    }

    /** Hands the lock to the first waiter, resuming it with Unit, or frees it. */
    fun e(owner: Any?) {
        val next = synchronized(this) {
            waiters.removeFirstOrNull().also { if (it == null) held = false }
        }
        next?.resumeWith(Result.success(c1.g_2.a))
    }
}
