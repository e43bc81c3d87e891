package I

import analytics.SessionManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

/** The frame of SessionManager.drainQueue; lock is the held lock. */
class DrainQueueFrame(private val manager: SessionManager, completion: Continuation<Any?>) : SuspendFrame(completion) {

    lateinit var lock: Mutex

    override fun invokeMethod(): Any? = manager.drainQueue(this)
}
