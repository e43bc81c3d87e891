package u1

import kotlin.coroutines.CoroutineContext

/** A job: the context element whose completion others wait for. */
interface P_2 : CoroutineContext.Element
