package u1

import kotlin.coroutines.CoroutineContext

/** A scope, handed in by the caller. */
interface u_2 {
    /** The scope's context. */
    fun o(): CoroutineContext
}
