/*
 * Packs several unrelated roles into one class: each constructor sets kind and reuses the four
 * untyped fields value, holder, target and key in its own way. The roles include a messaging
 * channel, a one-time store initializer guarded by a Mutex and a CompletableDeferred, a device-ID
 * lookup that binds a service and waits on a latch, a view over paired slots of an array map, and
 * a session tracker that keeps ids and timestamps in SharedPreferences. Each method casts the
 * fields to the types its role stored, so a method called on an instance built for another role
 * can fail with a ClassCastException or read unrelated data.
 */
package analytics

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import I.DrainQueueFrame
import I.TaskRunner

/**
 * recordError, setTarget and getOaid are the overrides, and all three write into the shared fields
 * rather than into fields of their own.
 */
class SessionManager : h0.ErrorRecorder, OaidProvider {

    /**
     * Role tag set by the constructors; only toString reads it, and only the value 9 changes its
     * output.
     */
    @JvmField
    var kind = 0

    /**
     * Holds the session id, channel name, device-ID result, CompletableDeferred or name, depending
     * on the constructor; recordError overwrites it with an error tag.
     */
    @JvmField
    var value: Any? = null

    /**
     * Holds the file store, task queue, service connection, array-map storage, handler or listener
     * list, depending on the role; recordError puts the error extras here.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Holds the messenger, Mutex, scope, field array or latch; getInstance puts an n0.TaskQueue
     * here, and getOaid replaces it with a new CountDownLatch on each call.
     */
    @JvmField
    var target: Any? = null

    /**
     * Holds the codec, the copied init task list, the channel, the application context, the cached
     * sub id or an error message.
     */
    @JvmField
    var key: Any? = null

    /**
     * Sets only the role tag; getInstance uses kind 0 and then fills target itself.
     */
    constructor(i: Int) {
        kind = i
    }

    /**
     * Messaging role: the codec in key encodes outgoing data, and a non-null task queue makes
     * handler registration use the three-argument overload.
     */
    constructor(messenger: U0.Messenger, channel: String, codec: Any?, taskQueue: n0.TaskQueue?, i: Int) {
        kind = i
        target = messenger
        value = channel
        key = codec
        holder = taskQueue
    }

    /**
     * Device-ID role: value starts as an empty string and is what getOaid returns after its wait,
     * and the connection in holder is given this instance.
     */
    constructor() {
        kind = 7
        value = ""
        holder = E1.OaidConnection(1, this)
    }

    /**
     * Kind 2 keeps an unlimited channel in key and an AtomicInteger starting at 2 in holder; a
     * C1.OnCompleteHandler is attached only when the scope's context contains a Job.
     */
    constructor(scope: CoroutineScope, onComplete: CompletionHandler, consumer: I.MessageConsumer) {
        kind = 2
        target = scope
        value = consumer
        key = Channel<Any?>(Channel.UNLIMITED)
        holder = AtomicInteger(2)
        val job = scope.coroutineContext[Job]
        if (job != null) {
            val handler = C1.OnCompleteHandler(2, onComplete, this)
            job.invokeOnCompletion(handler)
        }
    }

    /**
     * Array-map view: toObjectArray, getSlot and resize all read the storage kept in holder.
     */
    constructor(collection: n.ArrayMapStorage) {
        kind = 8
        holder = collection
    }

    /**
     * Defaults to U0.SerializingMethodCodec.INSTANCE, no task queue and kind 5, so
     * setFailureHandler and setResponseHandler use the two-argument overload.
     */
    constructor(messenger: U0.Messenger, channel: String) : this(messenger, channel, U0.SerializingMethodCodec.INSTANCE, null, 5)

    /**
     * Store initializer: toList copies the list, so later changes to the caller's list do not
     * reach initSession; the deferred in value starts incomplete and only drainQueue completes it.
     */
    constructor(store: I.FileStore, list: List<*>) {
        kind = 1
        holder = store
        target = Mutex()
        value = CompletableDeferred<Unit>()
        key = list.toList()
    }

    /**
     * Kind 3 keeps the name in value, the field names in target, the extra string in key and the
     * handler in holder.
     */
    constructor(name: String, fields: Array<String>, extra: String, handler: T0.o_2) {
        kind = 3
        value = name
        target = fields
        key = extra
        holder = handler
    }

    fun initSession(continuation: Continuation<Any?>): Any? {
        val frame: I.InitSessionFrame
        // A frame whose label has the sign bit set is this function's own continuation being
        // resumed; clearing the bit restores the state number, and otherwise a new frame wraps the
        // caller's continuation.
        if (continuation is I.InitSessionFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label -= Int.MIN_VALUE
        } else {
            frame = I.InitSessionFrame(this, continuation)
        }
        // On resume this is the value the awaited call produced; in state 0 it is only checked for
        // failure.
        var result: Any? = frame.result
        val suspended = COROUTINE_SUSPENDED
        val owner: SessionManager
        val data: I.StoreData
        when (frame.label) {
            0 -> {
                // Rethrows when the coroutine was resumed with a failure instead of a value.
                s0.Results.throwOnFailure(result)
                val initTasks = key as List<*>?
                val store = holder as I.FileStore
                // With no init tasks the store is loaded directly and resumes in state 1.
                // Otherwise the task runs on the store's executor and resumes in state 2. Both
                // paths end by passing an I.StoreData to cache.update.
                if (initTasks == null || initTasks.isEmpty()) {
                    // The owner is saved in the frame so that states 1 and 2 can find this
                    // instance again after suspending.
                    frame.owner = this
                    frame.label = 1
                    result = I.FileStore.readData(store, false, frame)
                    // COROUTINE_SUSPENDED means readData will resume this frame later in state 1;
                    // any other value is the data itself and is used at once.
                    if (result === suspended) {
                        return suspended
                    }
                } else {
                    val executor: TaskRunner = store.runner()
                    // The task goes to the store's runner; if the runner suspends, this frame
                    // resumes in state 2 with the data.
                    val task = I.InitRun(store, this, null)
                    frame.owner = this
                    frame.label = 2
                    result = executor.run(task, frame)
                    if (result === suspended) {
                        return suspended
                    }
                }
                owner = this
                data = result as I.StoreData
            }

            1 -> {
                owner = frame.owner
                s0.Results.throwOnFailure(result)
                data = result as I.StoreData
            }

            2 -> {
                owner = frame.owner
                s0.Results.throwOnFailure(result)
                data = result as I.StoreData
            }

            else -> {
                // Any other label means the frame was resumed without a valid state.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        (owner.holder as I.FileStore).cache.update(data)
        // Every state that reaches here has already updated the store's cache, so Unit marks the
        // initialization as finished.
        return Unit
    }

    /**
     * Turns this instance into an error record: value gets the fixed tag, key the message and
     * holder the extras, and whatever those fields held before is lost.
     */
    override fun recordError(message: String?, extras: HashMap<*, *>?) {
        value = "sqlite_error"
        key = message
        holder = extras
    }

    /**
     * Overwrites target with the given object, whatever role this instance has.
     */
    override fun setTarget(f: Serializable?) {
        target = f
    }

    /**
     * Encodes the message with the codec in key and sends it on the channel named by value;
     * without a reply, null is sent in place of a reply wrapper.
     */
    fun sendMessage(
        message: Serializable?, reply: U0.Reply?
    ) {
        val encoded: ByteBuffer = (key as U0.MessageCodec).encodeMessage(message)
        // The wrapper is built with 0 here and with 1 in sendRequest, and receives this instance
        // along with the reply.
        val channelReply = if (reply == null) null else U0.ChannelReply(0, this, reply)
        (target as U0.Messenger).send(value as String?, encoded, channelReply)
    }

    /**
     * Registers the handler for this channel, or clears it when handler is null; A0.e_2 is built
     * with 17 here and with 15 in setResponseHandler.
     */
    fun setFailureHandler(handler: U0.MessageHandler?) {
        val channel = value as String?

        val messenger = target as U0.Messenger

        val channelHandler = if (handler != null) A0.e_2(this, handler, 17, false) else null

        // holder is null for channels built by the two-argument constructor, which selects the
        // two-argument overload below.
        val taskQueue: n0.TaskQueue? = holder as n0.TaskQueue?
        when {
            taskQueue != null -> messenger.setMessageHandler(channel, channelHandler, taskQueue)
            else -> messenger.setMessageHandler(channel, channelHandler)
        }
    }

    /**
     * Same registration as setFailureHandler, but for a U0.MethodCallHandler, with A0.e_2 built
     * with 15.
     */
    fun setResponseHandler(handler: U0.MethodCallHandler?) {
        val channel = value as String?

        val messenger = target as U0.Messenger

        val channelHandler = if (handler != null) A0.e_2(this, handler, 15, false) else null

        val taskQueue: n0.TaskQueue? = holder as n0.TaskQueue?
        when {
            taskQueue != null -> messenger.setMessageHandler(channel, channelHandler, taskQueue)
            else -> messenger.setMessageHandler(channel, channelHandler)
        }
    }

    companion object {
        /**
         * Volatile, so that the double-checked locking in getInstance sees a fully built instance
         * from other threads.
         */
        @Volatile
        @JvmField
        var instance: SessionManager? = null

        /**
         * Double-checked locking: the first check skips the lock once the instance exists, and the
         * second check inside the lock stops two threads from both creating one. The instance has
         * kind 0 and an n0.TaskQueue in target, which the session methods cast.
         */
        @JvmStatic
        fun getInstance(): SessionManager {
            if (instance == null) {
                synchronized(SessionManager::class.java) {
                    if (instance == null) {
                        instance = SessionManager(0).apply { target = n0.TaskQueue(17) }
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns the id that createSession saved before replacing the current one. It returns an
         * empty string when no context resolves or nothing was saved, and a failed read also
         * leaves it empty; the read happens under the same class monitor that getInstance uses.
         */
        @JvmStatic
        fun getPreSessionId(context: Context?): String? {
            val appContext = getAppContext(context) ?: return ""
            var preSessionId: String? = ""
            try {
                synchronized(SessionManager::class.java) {
                    preSessionId = appContext.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE)
                        .getString("pre_session_id", "")
                }
            } catch (ex: Exception) {
            }
            return preSessionId
        }

        /**
         * Set equality by size plus containsAll: for sets of equal size, holding every element of
         * obj means holding the same members. Sets that reject null or foreign element types
         * inside containsAll give false instead of throwing. Example: {1,2} against {2,1} gives
         * true, while {1,2} against {1,2,3} fails on size.
         */
        @JvmStatic
        fun setsEqual(set: Set<*>, obj: Any?): Boolean {
            if (set === obj) {
                return true
            } else if (obj is Set<*>) {
                return try {
                    (set.size == obj.size) && (set.containsAll(obj))
                } catch (nullPointerException: NullPointerException) {
                    false
                } catch (classCastException: ClassCastException) {
                    false
                }
            }
            return false
        }

        /**
         * Caches the application context in w0.Settings.shared.target the first time a non-null
         * context arrives; later calls return the cached context even when given another, and null
         * comes back only while nothing has been cached.
         */
        @JvmStatic
        fun getAppContext(context: Context?): Context? {
            val shared = w0.Settings.shared
            if (shared.target == null && context != null) {
                shared.target = context.applicationContext
            }
            return shared.target as Context?
        }

        /**
         * Unlike getAppContext, stores the context exactly as given rather than its application
         * context, and only when nothing is cached yet.
         */
        @JvmStatic
        fun setAppContext(context: Context?) {
            val shared = w0.Settings.shared
            if (shared.target == null && context != null) {
                shared.target = context
            }
        }
    }

    /**
     * Binds the ID service, waits at most 500 ms on a new latch, returns whatever value then
     * holds, and unbinds on every path. A timeout is only logged, so the result can still be the
     * initial empty string, while an interrupt returns null.
     */
    override fun getOaid(context: Context?): String? {
        if (context == null) {
            return null
        }
        key = context.applicationContext
        // Replaced on each call; when binding throws, bindService counts this latch down itself,
        // so the wait ends at once.
        target = CountDownLatch(1)
        try {
            bindService(context)
            if (!(target as CountDownLatch)
                    .await(500, TimeUnit.MILLISECONDS)
            ) {
                Log.e("Coolpad", "getOAID time-out")
            }
            return value as String?
        } catch (interruptedException: InterruptedException) {
            Log.e("Coolpad", "getOAID interrupted. e=" + interruptedException.message)
        } finally {
            // The unbind runs after a timeout or an interrupt as well as after success.
            unbindService(context)
        }
        return null
    }

    /**
     * Any failure here, such as unbinding a connection that never bound, is caught and logged.
     */
    fun unbindService(context: Context) {
        try {
            Log.d("Coolpad", "call unbindService.")
            context.unbindService(holder as E1.OaidConnection)
        } catch (throwable: Throwable) {
            Log.e("Coolpad", "unbindService failed. e=" + throwable.message)
        }
    }

    /**
     * Binds explicitly to a fixed component with BIND_AUTO_CREATE, using the connection in holder.
     * A false return is only logged and leaves the latch to time out, while a thrown error also
     * counts the latch down so getOaid stops waiting.
     */
    fun bindService(context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.coolpad.deviceidsupport",
                    "com.coolpad.deviceidsupport.DeviceIdService"
                )
            )
            if (!context.bindService(
                    intent,
                    holder as E1.OaidConnection,
                    Context.BIND_AUTO_CREATE
                )
            ) {
                Log.e("Coolpad", "bindService return false")
            }
        } catch (th: Throwable) {
            Log.e("Coolpad", "bindService failed. e=" + th.message)
            (target as CountDownLatch).countDown()
        }
    }

    /**
     * Copies one column of the paired slots, chosen by offset 0 or 1, in the manner of
     * Collection.toArray(T[]): a too-small array is replaced by a new one of the same component
     * type and exact size, and a larger one gets null right after the last copied element.
     * Example: size 3 with a 5-element array fills indexes 0 to 2 and sets index 3 to null.
     */
    fun toObjectArray(array: Array<Any?>, offset: Int): Array<Any?> {
        val groupSize = (holder as n.ArrayMapStorage).size
        @Suppress("UNCHECKED_CAST")
        val result =
            if (array.size < groupSize) java.lang.reflect.Array.newInstance(
                array.javaClass.componentType,
                groupSize
            ) as Array<Any?>
            else array
        for (index in 0 until groupSize) {
            result[index] = getSlot(index, offset)
        }
        if (result.size > groupSize) {
            result[groupSize] = null
        }
        return result
    }

    fun getSlot(index: Int, offset: Int): Any? {
        // Slots are stored in pairs, and offset picks the first (0) or second (1) of each pair.
        // For example, index 3 with offset 1 reads array[7].
        return (holder as n.ArrayMapStorage).array[(index shl 1) + offset]
    }

    /**
     * Reads the saved id from u0.SessionPreferences only while value is empty, then keeps
     * returning the cached value; a missing key stores null, and a failed read leaves value
     * unchanged.
     */
    fun readSessionId(context: Context?): String? {
        if (TextUtils.isEmpty(value as String?)) {
            try {
                value = u0.SessionPreferences.open(context)
                    .getString("session_id", null)
            } catch (ex: Exception) {
            }
        }
        return value as String?
    }

    /**
     * Returns an empty string when no context resolves; if createSession throws, value keeps the
     * old id and that id is returned.
     */
    fun startNewSession(context: Context?): String? {
        val appContext = getAppContext(context) ?: return ""
        try {
            value = createSession(appContext)
        } catch (ex: Exception) {
        }
        return value as String?
    }

    /**
     * Decides whether the stored session has expired. It returns true when there is no id, or when
     * the last session ended more than 30 s ago and began at least 30 s ago or has no start time.
     * Otherwise it looks up the id in table __sd and returns true if a positive __f value is
     * stored.
     */
    fun shouldStartNewSession(context: Context): Boolean {
        if (TextUtils.isEmpty(value as String?)) {
            value = readSessionId(context)
        }
        if (TextUtils.isEmpty(value as String?)) {
            return true
        }
        val appContext = getAppContext(context)
        // Leaving the check block early skips the time test and falls through to the database
        // lookup.
        run check@{
            var startTime = 0L
            var endTime = 0L
            run reconstruct@{
                var fgCount = 0L
                try {
                    val preferences: SharedPreferences = u0.SessionPreferences.open(appContext)
                    startTime = preferences.getLong("a_start_time", 0L)
                    endTime = preferences.getLong("a_end_time", 0L)
                    // The end time is rebuilt only when the switch is on, a start time exists, and
                    // the end time was never written (0).
                    if (!p0.Switches.isOn("header_foreground_count") || startTime <= 0L || endTime != 0L) {
                        return@reconstruct
                    }
                } catch (th: Exception) {
                    return@check
                }
                try {
                    fgCount = u0.SessionPreferences.open(appContext).getLong("fg_count", 0L)
                } catch (th: Throwable) {
                }
                try {
                    // A missing end time is rebuilt from the foreground count (5 s per tick)
                    if (fgCount > 0L) {
                        u0.Logger.debug(
                            "MobclickRT",
                            "--->>> last session end time stamp = 0, reconstruct it by foreground count value."
                        )
                        // Example: a start of 1,000,000 with fg_count 4 gives an end of 1,020,000.
                        endTime = startTime + fgCount * 5000L
                    }
                } catch (th: Exception) {
                    return@check
                }
            }
            try {
                u0.Logger.info("MobclickRT", "--->>> interval of last session is: " + (endTime - startTime))
                (target as n0.TaskQueue).javaClass
                val currentTimeMillis = System.currentTimeMillis()
                // Example: with a start of 0 and an end 40 s ago, this returns true; an end 10 s
                // ago, or an end of 0, leaves the decision to the database lookup.
                if ((startTime == 0L || currentTimeMillis - startTime >= 30000L) && endTime > 0L &&
                    currentTimeMillis - endTime > 30000L
                ) {
                    return true
                }
            } catch (th: Exception) {
            }
        }
        if (!TextUtils.isEmpty(value as String?)) {
            J0.SessionStore.get(context)
            val sessionId = value as String?
            val firstTime: Long = run query@{
                var cursor: Cursor? = null
                var database: SQLiteDatabase? = null
                var found = 0L
                try {
                    database = A0.e_2.sessionDatabase(J0.SessionStore.context).open()
                    database.beginTransaction()
                    // Reads column __f from table __sd for the rows whose __ii equals the current
                    // session id.
                    cursor = J0.SessionStore.query("__sd", database, arrayOf("__f"), "__ii=? ", arrayOf(sessionId))
                    if (cursor != null) {
                        // The result of moveToFirst is not checked, so an empty cursor makes
                        // getLong throw, and the catch below returns 0.
                        cursor.moveToFirst()
                        found = cursor.getLong(cursor.getColumnIndex("__f"))
                    } else {
                        found = 0L
                    }
                } catch (e: Exception) {
                    // Every exit closes the cursor, ends the transaction and calls release(), whether it
                    // returns 0, rethrows or succeeds.
                    try {
                        cursor?.close()
                        database?.endTransaction()
                    } catch (e2: Exception) {
                    }
                    A0.e_2.sessionDatabase(J0.SessionStore.context).release()
                    return@query 0L
                } catch (e: Throwable) {
                    try {
                        cursor?.close()
                        database?.endTransaction()
                    } catch (e2: Exception) {
                    }
                    A0.e_2.sessionDatabase(J0.SessionStore.context).release()
                    // Throwables that are not Exceptions get the same cleanup and are then
                    // rethrown.
                    throw e
                }
                try {
                    cursor?.close()
                    // Reaching this point means open() succeeded, so the database is non-null.
                    database!!.endTransaction()
                } catch (e: Exception) {
                }
                A0.e_2.sessionDatabase(J0.SessionStore.context).release()
                found
            }
            // A positive first-time value stored for this id also counts as needing a new session.
            if (firstTime > 0L) {
                return true
            }
        }
        // false means the current session id is kept.
        return false
    }

    /**
     * Calls each listener in holder with value as the session id: onSessionStart when started is
     * true, and onSessionEnd with only startTime otherwise. An exception from one listener is
     * swallowed so the rest still run, and a null holder, as on the instance from getInstance,
     * means no calls.
     */
    fun notifyListeners(
        startTime: Long,
        endTime: Long,
        duration: Long,
        sessionId: String?,
        started: Boolean
    ) {
        @Suppress("UNCHECKED_CAST")
        val list: ArrayList<SessionListener>? = holder as ArrayList<SessionListener>?
        if (list != null) {
            for (next in list) {
                try {
                    if (started) {
                        next.onSessionStart(value as String?, startTime, endTime, duration)
                    } else {
                        next.onSessionEnd(value as String?, startTime)
                    }
                } catch (th: Exception) {
                }
            }
        }
    }

    /**
     * Ends the current session and starts another: saves the old id as pre_session_id, reads the
     * end and start times, notifies end listeners while value still holds the old id, hashes a new
     * id into value, notifies start listeners, and then records the new id. It throws when the app
     * key is null, after the end listeners have run but before value changes.
     */
    fun createSession(context: Context?): String? {

        try {
            val editor: SharedPreferences.Editor =
                context!!.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).edit()
            // readSessionId may load the old id from preferences first, if value is still empty.
            editor.putString("pre_session_id", readSessionId(context))
            editor.commit()
        } catch (ex: Exception) {
        }

        var endTime = 0L
        try {
            endTime =
                context!!.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).getLong("a_end_time", 0)
        } catch (e: Exception) {
        }
        // A missing or non-positive stored time falls back to the current time, so listeners never
        // receive 0 for either time.
        if (endTime <= 0) {
            endTime = System.currentTimeMillis()
        }

        var startTime = 0L
        try {
            startTime =
                context!!.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).getLong("session_start_time", 0)
        } catch (e: Exception) {
        }
        if (startTime <= 0) {
            startTime = System.currentTimeMillis()
        }
        val sessionId: String? = value as String?
        var fgCount = 0L
        try {
            fgCount = u0.SessionPreferences.open(context).getLong("fg_count", 0)
        } catch (th: Throwable) {
        }
        // Example: fg_count 6 gives a duration of 30,000 ms.
        val duration = fgCount * 5000
        u0.Logger.debug(
            "MobclickRT", ("--->>>*** 读取 foreground count 值完成，count次数：" + fgCount)
        )
        // With the switch on, pending messages with what 771 are removed from r0.ForegroundTimer's
        // handler under its class lock once the count has been read.
        if (p0.Switches.isOn("header_foreground_count")) {
            if (r0.ForegroundTimer.isTickPending()) {
                u0.Logger.debug(
                    "MobclickRT",
                    ("--->>>*** 读取 foreground count druation值完成，终止checker timer.")
                )
                synchronized(r0.ForegroundTimer::class.java) {
                    val handler: Handler? = r0.ForegroundTimer.handler
                    if (handler != null) {
                        handler.removeMessages(771)
                    }
                }
            } else {
                u0.Logger.debug(
                    "MobclickRT",
                    ("--->>>*** 读取 foreground count druation值完成，无未处理check timer事件。")
                )
            }
        } else {
            u0.Logger.debug("MobclickRT", "--->>>*** foreground count druation云控参数关闭。")
        }

        notifyListeners(startTime, endTime, duration, sessionId, false)
        (target as n0.TaskQueue).javaClass
        val appKey: String? = E0.AppKey.get(context)
        val currentTimeMillis = System.currentTimeMillis()
        if (appKey == null) {
            throw RuntimeException("Appkey is null or empty, Please check!")
        }
        // The new session id is the MD5 of time, app key and a fixed MAC value
        val input = "${currentTimeMillis}${appKey}02:00:00:00:00:00"
        var newSessionId: String? = null
        try {
            try {
                // The bytes in the default charset feed an MD5 digest, and each of its 16 bytes
                // becomes two upper-case hex digits, giving 32 characters.
                val bytes = input.toByteArray(Charset.defaultCharset())
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.reset()
                messageDigest.update(bytes)
                val digest = messageDigest.digest()
                val stringBuffer = StringBuffer()
                for (byte in digest) {
                    stringBuffer.append(String.format("%02X", byte))
                }
                newSessionId = stringBuffer.toString()
            } catch (exception: Exception) {
                try {
                    // If hashing fails, the raw input with characters stripped by this regex
                    // becomes the id instead.
                    newSessionId = input.replace("[^[a-z][A-Z][0-9][.][_]]".toRegex(), "")
                } catch (unused: Exception) {
                }
            }
        } catch (th2: Throwable) {
        }
        // value changes only here, after the end listeners have seen the old id and before the
        // start listeners see the new one.
        value = newSessionId

        notifyListeners(startTime, endTime, duration, sessionId, true)

        (target as n0.TaskQueue).javaClass
        val storedSessionId = value as String?
        val now = System.currentTimeMillis()
        try {
            val editor: SharedPreferences.Editor =
                context!!.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).edit()
            // Resetting both end times to 0 marks the new session as not yet ended, and
            // a_start_time gets the current time.
            editor.putString("session_id", storedSessionId)
            editor.putLong("session_end_time", 0L)
            editor.putLong("a_start_time", now)
            editor.putLong("a_end_time", 0L)
            editor.commit()
        } catch (ex: Exception) {
        }
        return value as String?
    }

    // Runs initSession at most once under the lock, then completes the deferred
    @Suppress("UNCHECKED_CAST")
    fun drainQueue(continuation: Continuation<Any?>): Any? {
        val frame: DrainQueueFrame
        // Same frame-reuse check as initSession: label 1 resumes once the lock is taken, and label
        // 2 resumes after initSession.
        if (continuation is DrainQueueFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label -= Int.MIN_VALUE
        } else {
            frame = DrainQueueFrame(this, continuation)
        }
        val result = frame.result

        val suspended = COROUTINE_SUSPENDED
        val lock: Mutex
        val owner: SessionManager
        var initDone = false

        when (frame.label) {
            0 -> {
                s0.Results.throwOnFailure(result)
                // Fast path: when the deferred is completed, this returns without taking the lock.
                if ((value as CompletableDeferred<*>).isCompleted) {
                    return Unit
                }
                frame.owner = this
                val mutex = target as Mutex
                lock = mutex
                frame.lock = lock
                frame.label = 1
                // Lock acquisition starts directly on this frame; if it suspends, the resumption
                // re-enters in state 1 already holding the lock.
                if (suspend { mutex.lock() }.startCoroutineUninterceptedOrReturn(frame) === suspended) {
                    return suspended
                }
                owner = this
            }

            1 -> {
                lock = frame.lock
                owner = frame.owner
                s0.Results.throwOnFailure(result)
            }

            2 -> {
                lock = frame.lock
                owner = frame.owner
                try {
                    s0.Results.throwOnFailure(result)
                } catch (e: Throwable) {
                    // A failed initSession still releases the lock before rethrowing, and the
                    // deferred stays incomplete, so a later call runs initSession again.
                    lock.unlock(null)
                    throw e
                }
                initDone = true
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        if (!initDone) {
            try {
                // Checked again under the lock: another caller may have completed the deferred
                // during the wait, in which case this call unlocks and returns without running
                // initSession.
                if (!(owner.value as CompletableDeferred<*>).isCompleted) {
                    frame.owner = owner
                    frame.lock = lock
                    frame.label = 2
                    if (owner.initSession(frame) === suspended) {
                        return suspended
                    }
                    initDone = true
                }
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
            if (!initDone) {
                lock.unlock(null)
                return Unit
            }
        }

        // Completing the deferred sends later calls down the fast path; the lock is released on
        // both the normal path and the exception path.
        try {
            (owner.value as CompletableDeferred<Unit>).complete(Unit)
        } catch (e: Throwable) {
            lock.unlock(null)
            throw e
        }
        lock.unlock(null)
        return Unit
    }

    /**
     * Wraps the method and arguments in A0.e_2 built with 16, encodes it with the method codec in
     * key, and sends it on the channel in value; a null result sends no reply wrapper.
     */
    fun sendRequest(
        method: String?,
        arguments: Any?,
        result: T0.MethodResult?
    ) {
        val call = A0.e_2(16, method, arguments)

        val encoded: ByteBuffer = (key as U0.MethodCodec).encodeMethodCall(call)

        val channelReply = if (result == null) null else U0.ChannelReply(1, this, result)

        (target as U0.Messenger).send((value as String?), encoded, channelReply)
    }

    /**
     * Built once and cached in key: "SUB" plus the id, padded on the right with zeros to 32
     * characters, so later calls return the first result whatever id they pass. Example: id 42
     * gives SUB42 followed by 27 zeros.
     */
    fun buildSubId(id: Long): String? {

        if (TextUtils.isEmpty(key as String?)) {
            val subID = "SUB$id"

            key = subID + String.format("%0" + (32 - subID.length) + "d", 0)
        }
        return key as String?
    }

    fun resize(newMaxSize: Int) {
        (holder as n.ArrayMapStorage).ensureCapacity(newMaxSize)

    }

    /**
     * Only kind 9 has its own form: "uninitialized." until an app context is cached, then appkey
     * from value and procName from key; every other kind uses Any's default.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                return if (w0.Settings.shared.target == null) {
                    "uninitialized."
                } else {
                    "[appkey:" + (value as String?) + ",channel:null,procName:" + (key as String?) + "]"
                }
            }
            else -> return super.toString()
        }
    }
}
