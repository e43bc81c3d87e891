package U0

/** Handles a method call on a channel and answers it through result. */
fun interface b_2 {
    fun a(call: A0.e_2, result: T0.i_2)
}
