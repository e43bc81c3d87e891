/*
 * Drives SessionManager's store coroutine by hand: drainQueue reads the file directly when there
 * are no init tasks, four threads calling together get a single run of the init tasks on the
 * store's executor, and the scope constructor calls onComplete when the scope's Job completes.
 */
package analytics

import coroutine.context.CombinedContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class StoreTest {

    @get:Rule
    val dir = TemporaryFolder()

    private fun continuation(done: () -> Unit) = Continuation<Any?>(EmptyCoroutineContext) { done() }

    @Test
    fun withoutInitTasksTheFileIsRead() {
        val store = I.FileStore(dir.newFile().apply { writeText("saved") }, Executor { it.run() })
        val manager = SessionManager(store, emptyList<Any>())
        // An inline executor and no tasks let drainQueue finish without suspending, returning
        // Unit.
        assertSame(Unit, manager.drainQueue(continuation {}))
        assertEquals("saved", store.cache.data!!.value)
    }

    @Test
    fun initTasksRunOnceForCallersAtOnce() {
        val file = dir.newFile().apply { writeText("a") }
        val runs = AtomicInteger()
        val store = I.FileStore(file, Executors.newSingleThreadExecutor())
        val tasks = listOf<(String?) -> String?>({ runs.incrementAndGet(); "$it+b" }, { "$it+c" })
        val manager = SessionManager(store, tasks)
        val done = CountDownLatch(4)
        val callers = List(4) {
            Thread {
                val c = continuation { done.countDown() }
                // A caller that does not suspend counts down at once; one that suspends counts
                // down when resumed, so the latch reaches zero only after all four finish.
                if (manager.drainQueue(c) !== COROUTINE_SUSPENDED) done.countDown()
            }
        }
        callers.forEach(Thread::start)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(1, runs.get())
        // Each task gets the text left by the one before, so a becomes a+b+c, which is written
        // back and cached.
        assertEquals("a+b+c", file.readText())
        assertEquals("a+b+c", store.cache.data!!.value)
        assertTrue((manager.value as CompletableDeferred<*>).isCompleted)
        // With the deferred complete, a later call returns Unit without running the tasks again.
        assertSame(Unit, manager.drainQueue(continuation {}))
        assertEquals(1, runs.get())
    }

    @Test
    fun onCompleteRunsWhenTheScopeJobCompletes() {
        val job = Job()
        val other = object : CoroutineContext.Element {
            override val key = object : CoroutineContext.Key<CoroutineContext.Element> {}
        }
        val causes = ArrayList<Throwable?>()
        // While the Job is active nothing is called, and the Job is found inside a CombinedContext
        // too.
        SessionManager(scope(CombinedContext(other, job)), { causes.add(it) }, I.MessageConsumer {})
        assertTrue(causes.isEmpty())
        val failure = IllegalStateException()
        job.completeExceptionally(failure)
        assertEquals(listOf(failure), causes)
        // With the Job already completed, onComplete runs at once with the same cause.
        SessionManager(scope(job), { causes.add(it) }, I.MessageConsumer {})
        assertEquals(listOf(failure, failure), causes)
    }

    private fun scope(context: CoroutineContext) = object : CoroutineScope {
        override val coroutineContext = context
    }
}
