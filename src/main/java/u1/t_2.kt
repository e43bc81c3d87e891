package u1

import kotlin.coroutines.CoroutineContext

/** Holds the key of a job in a context. */
object t_2 {
    @JvmField
    val f = object : CoroutineContext.Key<P_2> {}
}
