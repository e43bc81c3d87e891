package C1

/** A lock. */
interface a_2
