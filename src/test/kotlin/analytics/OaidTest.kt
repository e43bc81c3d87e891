/*
 * Checks that getOaid binds the device id service and returns the string it answers, and that it
 * gives null without a context.
 */
package analytics

import android.content.ComponentName
import android.os.Looper
import java.util.concurrent.FutureTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DeviceIdService

@RunWith(RobolectricTestRunner::class)
class OaidTest {

    @Test
    fun getOaidAsksTheBoundService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, "DeviceIdService"), DeviceIdService("OAID-1"))
        // The call runs on its own thread while this thread idles the main looper until it
        // finishes, so the service connection can be delivered meanwhile.
        val call = FutureTask { SessionManager().getOaid(app) }
        Thread(call).start()
        while (!call.isDone) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("OAID-1", call.get())
        assertNull(SessionManager().getOaid(null))
    }
}
