package T0

/** The result of a method call: success, error or not implemented. */
interface i_2 {
    fun a(result: Any?)

    fun b(code: String?, message: String?, details: Any?)

    fun c()
}
