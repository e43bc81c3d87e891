/*
 * Runs SessionManager's session logic against Robolectric preferences and the session database:
 * making a new id and telling listeners, keeping the old id without an app key, deciding when a
 * new session is due, and printing the shared settings.
 */
package analytics

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    private val preferences get() = u0.SessionPreferences.open(app)

    /**
     * The app key, switches, timer handler and singleton are process-wide, so each test resets
     * them to avoid leaking state.
     */
    @Before
    fun reset() {
        w0.Settings.shared.target = null
        w0.Settings.shared.value = "key"
        p0.Switches.on.clear()
        r0.ForegroundTimer.handler = null
        SessionManager.instance = null
    }

    /**
     * Each check below then runs on a new manager instead of one holding earlier state.
     */
    private fun fresh(): SessionManager {
        SessionManager.instance = null
        return SessionManager.getInstance()
    }

    @Test
    fun startNewSessionMakesAnIdAndTellsListeners() {
        preferences.edit().putString("session_id", "OLD").putLong("fg_count", 3).commit()
        p0.Switches.on.add("header_foreground_count")
        val timer = Handler(Looper.getMainLooper())
        // A pending tick 771 is what ForegroundTimer reports; starting a session is expected to
        // remove it.
        timer.sendEmptyMessageDelayed(771, 60000)
        r0.ForegroundTimer.handler = timer
        val calls = ArrayList<String>()
        val manager = SessionManager.getInstance()
        manager.holder = arrayListOf<SessionListener>(object : SessionListener {
            override fun onSessionEnd(sessionId: String?, startTime: Long) {
                calls.add("b $sessionId")
            }

            override fun onSessionStart(sessionId: String?, startTime: Long, endTime: Long, duration: Long) {
                calls.add("c $sessionId $duration")
            }
        })
        val id = manager.startNewSession(app)!!
        assertTrue(id, id.matches(Regex("[0-9A-F]{32}")))
        assertEquals(id, preferences.getString("session_id", null))
        assertEquals("OLD", SessionManager.getPreSessionId(app))
        // With the foreground count switch on, fg_count 3 yields a duration of 15000 ms; listeners
        // hear the end of OLD before the start of the new id.
        assertEquals(listOf("b OLD", "c $id 15000"), calls)
        assertFalse(timer.hasMessages(771))
    }

    @Test
    fun withoutAnAppKeyTheOldIdStays() {
        w0.Settings.shared.value = null
        preferences.edit().putString("session_id", "OLD").commit()
        assertEquals("OLD", SessionManager.getInstance().startNewSession(app))
        assertEquals("OLD", preferences.getString("session_id", null))
    }

    @Test
    fun shouldStartNewSessionDecides() {
        preferences.edit().clear().commit()
        assertTrue(fresh().shouldStartNewSession(app))

        val manager = fresh()
        val id = manager.startNewSession(app)
        assertFalse(manager.shouldStartNewSession(app))

        val now = System.currentTimeMillis()
        preferences.edit().putLong("a_start_time", now - 100000).putLong("a_end_time", now - 40000).commit()
        // An end time 40 s ago, after a start 100 s ago, makes a new session due.
        assertTrue(fresh().shouldStartNewSession(app))

        preferences.edit().putLong("a_end_time", 0).putLong("fg_count", 2).commit()
        assertFalse(fresh().shouldStartNewSession(app))
        p0.Switches.on.add("header_foreground_count")
        // With no end time, fg_count 2 makes a new session due only once header_foreground_count
        // is on.
        assertTrue(fresh().shouldStartNewSession(app))

        p0.Switches.on.clear()
        val sessions = A0.e_2.sessionDatabase(app)
        // A __sd row for the current id with __f 1 also makes a new session due; release balances
        // this open.
        sessions.open().insert("__sd", null, ContentValues().apply { put("__ii", id); put("__f", 1L) })
        sessions.release()
        assertTrue(fresh().shouldStartNewSession(app))
    }

    @Test
    fun sharedSettingsPrintTheirStatus() {
        // Until getAppContext sets target, the shared settings print as uninitialized.
        assertEquals("uninitialized.", w0.Settings.shared.toString())
        SessionManager.getAppContext(app)
        assertEquals("[appkey:key,channel:null,procName:" + w0.Settings.shared.key + "]", w0.Settings.shared.toString())
    }
}
