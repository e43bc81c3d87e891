package J0

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** The session store. */
object SessionStore {
    /** The application context. */
    @JvmField
    var context: Context? = null

    /** Keeps the application context of context and returns the store. */
    @JvmStatic
    fun get(context: Context?): SessionStore {
        if (context != null) this.context = context.applicationContext
        return this
    }

    /** Queries table of db. */
    @JvmStatic
    fun query(table: String, db: SQLiteDatabase, columns: Array<String>, selection: String, args: Array<String?>): Cursor? =
        db.query(table, columns, selection, args, null, null, null)
}
