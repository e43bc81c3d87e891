package T0

/** The result of a method call: success, error or not implemented. */
interface MethodResult {
    fun success(result: Any?)

    fun error(code: String?, message: String?, details: Any?)

    fun notImplemented()
}
