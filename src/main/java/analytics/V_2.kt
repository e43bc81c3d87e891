package analytics

import android.content.Context

/** Gives the device's OAID. */
interface V_2 {
    fun getOaid(context: Context?): String?
}
