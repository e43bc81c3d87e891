package y0

/** Named by catch blocks; nothing reads it. */
object a_2 {
    @JvmField
    var a: Any? = null
}
