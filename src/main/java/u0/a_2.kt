package u0

import android.content.Context
import android.content.SharedPreferences

/** Opens the session preferences. */
object a_2 {
    /** The preferences file that SessionManager.createSession writes. */
    @JvmStatic
    fun e(context: Context?): SharedPreferences = context!!.getSharedPreferences("umeng_general_config", 0)
}
