package analytics

import android.content.Context

/** Gives the device's OAID. */
interface OaidProvider {
    fun getOaid(context: Context?): String?
}
