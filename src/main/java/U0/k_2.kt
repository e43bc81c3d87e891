package U0

/** Handles a message on a channel and answers it through reply. */
fun interface k_2 {
    fun a(message: Any?, reply: c_2)
}
