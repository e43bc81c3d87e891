package I

import analytics.SessionManager
import kotlin.coroutines.Continuation

/** The init run: owner's init tasks turn the stored text, in order, and the result is stored. */
class InitRun(private val store: FileStore, private val owner: SessionManager, continuation: Continuation<Any?>?) : () -> StoreData {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): StoreData {
        var text = store.text()
        for (task in owner.key as List<*>) {
            text = (task as (String?) -> String?)(text)
        }
        if (text == null) store.file.delete() else store.file.writeText(text)
        return StoreData(text)
    }
}
