package u1

/** A job that completes once with a value and then runs its handlers. */
open class Z_2(active: Boolean) : P_2 {

    override val key get() = t_2.f

    @Volatile
    private var state: Any? = L_2()

    /** The state: an L_2 until complete, then the completion value. */
    fun E(): Any? = state

    /** Completes the job with value, once; a Throwable value is the cause the handlers get. */
    fun K(value: Any?): Boolean {
        val pending = synchronized(this) {
            val current = state as? L_2 ?: return false
            state = value
            current
        }
        pending.a.forEach { it(value as? Throwable) }
        return true
    }

    /** Adds handler, or runs it at once when the job is complete and invokeImmediately. */
    fun I(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): Any? {
        synchronized(this) {
            (state as? L_2)?.let { it.a.add(handler); return handler }
        }
        if (invokeImmediately) handler(state as? Throwable)
        return handler
    }

    /** Ties the job to parent: a parent that fails completes this job with its cause. */
    fun H(parent: P_2?) {
        (parent as? Z_2)?.I(true, true) { cause -> if (cause != null) K(cause) }
    }
}
