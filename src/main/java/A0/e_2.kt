package A0

import analytics.SessionManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.Serializable
import java.nio.ByteBuffer

/**
 * Fields mean what kind says. 0: the session database, b its context, c the open database, users the
 * number of its users. 16: a method call, b the method, c the arguments. 17 and 15: the message and method call
 * handlers of channel b, the handler in c.
 */
class e_2 {

    @JvmField
    var kind = 0

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var users = 0

    constructor(context: Context) {
        b = context
    }

    constructor(i: Int, method: Any?, arguments: Any?) {
        kind = i
        b = method
        c = arguments
    }

    constructor(channel: SessionManager, handler: Any?, i: Int, z: Boolean) {
        kind = i
        b = channel
        c = handler
    }

    /** Opens the session database for one more user. */
    @Synchronized
    fun open(): SQLiteDatabase {
        if (users++ == 0) {
            c = (b as Context).openOrCreateDatabase("session.db", Context.MODE_PRIVATE, null).apply {
                execSQL("CREATE TABLE IF NOT EXISTS __sd (__ii TEXT, __f INTEGER)")
            }
        }
        return c as SQLiteDatabase
    }

    /** Releases one user of the session database, closing it after the last. */
    @Synchronized
    fun release() {
        if (--users == 0) (c as SQLiteDatabase).close()
    }

    /** Handles message, incoming on the channel, and sends the encoded answer to reply. */
    fun onMessage(message: ByteBuffer?, reply: U0.ChannelReply?) {
        val channel = b as SessionManager
        if (kind == 17) {
            val codec = channel.key as U0.MessageCodec
            (c as U0.MessageHandler).onMessage(codec.decodeMessage(message)) { answer ->
                reply?.reply(codec.encodeMessage(answer as Serializable?))
            }
            return
        }
        val codec = channel.key as U0.MethodCodec
        (c as U0.MethodCallHandler).onMethodCall(codec.decodeMethodCall(message), object : T0.MethodResult {
            override fun success(result: Any?) {
                reply?.reply(codec.encodeEnvelope(listOf(result)))
            }

            override fun error(code: String?, message: String?, details: Any?) {
                reply?.reply(codec.encodeEnvelope(listOf(code, message, details)))
            }

            override fun notImplemented() {
                reply?.reply(null)
            }
        })
    }

    companion object {
        private var database: e_2? = null

        /** The session database, one per process. */
        @JvmStatic
        @Synchronized
        fun sessionDatabase(context: Context?): e_2 = database ?: e_2(context!!.applicationContext).also { database = it }
    }
}
