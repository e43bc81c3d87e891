package I

import java.util.concurrent.Executor

/** Runs a store's tasks on its executor. */
class j0_2(private val executor: Executor) {

    /** Runs task, resumes continuation with its result or failure, and returns the marker. */
    fun b(task: m_2, continuation: g1.b_2): Any? {
        executor.execute { continuation.resumeWith(runCatching(task)) }
        return f1.a_2.COROUTINE_SUSPENDED
    }
}
