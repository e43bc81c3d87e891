// Stand-in for the device's id service, a service of the device host that this library binds:
// a Binder that answers transaction 1 with the OAID it was made with.
package stubs

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

/** Answers transaction 1, which carries the asking app's package name, with oaid. */
class DeviceIdService(private val oaid: String) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != IBinder.FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.readString()
        reply!!.writeString(oaid)
        return true
    }
}
