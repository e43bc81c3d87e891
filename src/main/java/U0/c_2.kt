package U0

/** Takes the answer to a message. */
fun interface c_2 {
    fun a(reply: Any?)
}
