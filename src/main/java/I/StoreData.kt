package I

/** A store's data: the text, or null while the file is missing. */
class StoreData(@JvmField val value: Any?)
