/*
 * Binds to the device id service and, once connected, sends the owner context's package name in
 * the first call transaction and stores the string answer in the owner's value. The owner's target
 * latch is counted down in finally, so a waiting thread is released whether the call succeeds or
 * throws.
 */
package E1

import analytics.SessionManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import java.util.concurrent.CountDownLatch

/** The connection to the device id service; kind 1 asks it for the OAID of SessionManager owner. */
class OaidConnection(@JvmField val kind: Int, @JvmField val owner: Any?) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val manager = owner as SessionManager
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeString((manager.key as Context).packageName)
            service!!.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            // When transact or the read throws, this assignment is skipped and value keeps what it
            // held.
            manager.value = reply.readString()
        } catch (e: Exception) {
            Log.e("Coolpad", "getOaid failed. e=" + e.message)
        } finally {
            data.recycle()
            reply.recycle()
            (manager.target as CountDownLatch).countDown()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
