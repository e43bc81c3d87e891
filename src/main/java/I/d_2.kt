package I

/** A store's data: the text, or null while the file is missing. */
class d_2(@JvmField val a: Any?)
