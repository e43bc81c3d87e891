package I

import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation

/** A store whose data is the text of file a, with its executor and cache. */
class P_2(@JvmField val a: File, executor: Executor) {

    private val runner = j0_2(executor)

    /** The cache of the data read or made by the init run. */
    @JvmField
    val l = c_2()

    /** The store's executor. */
    fun f(): j0_2 = runner

    /** The text of the file, or null while it is missing. */
    fun text(): String? = if (a.exists()) a.readText() else null

    companion object {
        /** Reads the store's data. */
        @JvmStatic
        fun e(store: P_2, hasLock: Boolean, continuation: Continuation<Any?>): Any? = d_2(store.text())
    }
}
