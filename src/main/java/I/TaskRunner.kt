package I

import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Runs a store's tasks on its executor. */
class TaskRunner(private val executor: Executor) {

    /** Runs task, resumes continuation with its result or failure, and returns the marker. */
    fun run(task: InitRun, continuation: Continuation<Any?>): Any? {
        executor.execute { continuation.resumeWith(runCatching(task)) }
        return COROUTINE_SUSPENDED
    }
}
