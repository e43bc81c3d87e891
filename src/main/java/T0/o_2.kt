package T0

/** The handler of SessionManager kind 3. */
interface o_2
