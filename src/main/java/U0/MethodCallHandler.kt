package U0

/** Handles a method call on a channel and answers it through result. */
fun interface MethodCallHandler {
    fun onMethodCall(call: A0.e_2, result: T0.MethodResult)
}
