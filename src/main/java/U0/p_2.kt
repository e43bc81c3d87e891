package U0

import java.nio.ByteBuffer

/** The method codec through the message codec: a call travels as [method, arguments]. */
class p_2 : j_2(), l_2 {

    override fun b(call: A0.e_2): ByteBuffer = b(arrayListOf(call.b, call.c))

    override fun d(message: ByteBuffer?): A0.e_2 {
        val call = c(message) as List<*>
        return A0.e_2(16, call[0], call[1])
    }

    override fun e(envelope: List<*>): ByteBuffer = b(ArrayList(envelope))

    override fun f(message: ByteBuffer?): List<*> = c(message) as List<*>

    companion object {
        @JvmField
        val a = p_2()
    }
}
