/*
 * Sends messages and method calls between two SessionManager channels on one loopback messenger,
 * checking that answers come back and that without a handler the sender gets null or not
 * implemented.
 */
package analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.LoopbackMessenger

class ChannelTest {

    @Test
    fun messageReachesTheHandlerAndItsAnswerComesBack() {
        val messenger = LoopbackMessenger()
        val receiver = SessionManager(messenger, "chat", U0.MessageCodec(), n0.TaskQueue(0), 5)
        val sender = SessionManager(messenger, "chat", U0.MessageCodec(), null, 5)
        receiver.setFailureHandler { message, reply -> reply.reply("got $message") }
        var answer: Any? = null
        sender.sendMessage("hi") { answer = it }
        // The loopback messenger runs the handler on the sender's thread, so the answer is set
        // before sendMessage returns.
        assertEquals("got hi", answer)
        receiver.setFailureHandler(null)
        sender.sendMessage("hi") { answer = it }
        // With the handler removed the messenger replies with null, which decodes to null.
        assertNull(answer)
    }

    @Test
    fun methodCallComesBackAsSuccessErrorOrNotImplemented() {
        val messenger = LoopbackMessenger()
        val receiver = SessionManager(messenger, "calc")
        val sender = SessionManager(messenger, "calc")
        receiver.setResponseHandler { call, result ->
            when (call.b) {
                "sum" -> result.success((call.c as List<*>).sumOf { it as Int })
                "fail" -> result.error("E1", "bad", call.c)
                else -> result.notImplemented()
            }
        }
        val seen = ArrayList<Any?>()
        val result = object : T0.MethodResult {
            override fun success(result: Any?) {
                seen.add(result)
            }

            override fun error(code: String?, message: String?, details: Any?) {
                seen.add(listOf(code, message, details))
            }

            override fun notImplemented() {
                seen.add("not implemented")
            }
        }
        // ChannelReply reads a one-item envelope as success and a three-item one as error, so sum
        // gives 5 and fail gives its code, message and arguments.
        sender.sendRequest("sum", arrayListOf(2, 3), result)
        sender.sendRequest("fail", "x", result)
        sender.sendRequest("other", null, result)
        receiver.setResponseHandler(null)
        // With no handler the messenger answers null, which ChannelReply turns into
        // notImplemented, the fourth entry.
        sender.sendRequest("sum", arrayListOf(1), result)
        assertEquals(listOf(5, listOf("E1", "bad", "x"), "not implemented", "not implemented"), seen)
    }
}
