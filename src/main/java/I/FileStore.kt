package I

import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation

/** A store whose data is the text of file, with its executor and cache. */
class FileStore(@JvmField val file: File, executor: Executor) {

    private val runner = TaskRunner(executor)

    /** The cache of the data read or made by the init run. */
    @JvmField
    val cache = StoreCache()

    /** The store's executor. */
    fun runner(): TaskRunner = runner

    /** The text of the file, or null while it is missing. */
    fun text(): String? = if (file.exists()) file.readText() else null

    companion object {
        /** Reads the store's data. */
        @JvmStatic
        fun readData(store: FileStore, hasLock: Boolean, continuation: Continuation<Any?>): Any? = StoreData(store.text())
    }
}
