package u0

import android.content.Context
import android.content.SharedPreferences

/** Opens the session preferences. */
object SessionPreferences {
    /** The preferences file that SessionManager.createSession writes. */
    @JvmStatic
    fun open(context: Context?): SharedPreferences = context!!.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE)
}
