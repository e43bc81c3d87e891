package I

import analytics.SessionManager
import kotlin.coroutines.Continuation

/** The init run: owner's init tasks turn the stored text, in order, and the result is stored. */
class m_2(private val store: P_2, private val owner: SessionManager, continuation: Continuation<Any?>?) : () -> d_2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): d_2 {
        var text = store.text()
        for (task in owner.key as List<*>) {
            text = (task as (String?) -> String?)(text)
        }
        if (text == null) store.a.delete() else store.a.writeText(text)
        return d_2(text)
    }
}
