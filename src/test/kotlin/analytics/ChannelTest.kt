package analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.LoopbackMessenger

class ChannelTest {

    @Test
    fun messageReachesTheHandlerAndItsAnswerComesBack() {
        val messenger = LoopbackMessenger()
        val receiver = SessionManager(messenger, "chat", U0.j_2(), n0.a_2(0), 5)
        val sender = SessionManager(messenger, "chat", U0.j_2(), null, 5)
        receiver.setFailureHandler { message, reply -> reply.a("got $message") }
        var answer: Any? = null
        sender.sendMessage("hi") { answer = it }
        assertEquals("got hi", answer)
        receiver.setFailureHandler(null)
        sender.sendMessage("hi") { answer = it }
        assertNull(answer)
    }

    @Test
    fun methodCallComesBackAsSuccessErrorOrNotImplemented() {
        val messenger = LoopbackMessenger()
        val receiver = SessionManager(messenger, "calc")
        val sender = SessionManager(messenger, "calc")
        receiver.setResponseHandler { call, result ->
            when (call.b) {
                "sum" -> result.a((call.c as List<*>).sumOf { it as Int })
                "fail" -> result.b("E1", "bad", call.c)
                else -> result.c()
            }
        }
        val seen = ArrayList<Any?>()
        val result = object : T0.i_2 {
            override fun a(result: Any?) {
                seen.add(result)
            }

            override fun b(code: String?, message: String?, details: Any?) {
                seen.add(listOf(code, message, details))
            }

            override fun c() {
                seen.add("not implemented")
            }
        }
        sender.sendRequest("sum", arrayListOf(2, 3), result)
        sender.sendRequest("fail", "x", result)
        sender.sendRequest("other", null, result)
        receiver.setResponseHandler(null)
        sender.sendRequest("sum", arrayListOf(1), result)
        assertEquals(listOf(5, listOf("E1", "bad", "x"), "not implemented", "not implemented"), seen)
    }
}
