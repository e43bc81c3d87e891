package J0

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** The session store. */
object b_2 {
    /** The application context. */
    @JvmField
    var j_3: Context? = null

    /** Keeps the application context of context and returns the store. */
    @JvmStatic
    fun a(context: Context?): b_2 {
        if (context != null) j_3 = context.applicationContext
        return this
    }

    /** Queries table of db. */
    @JvmStatic
    fun s(table: String, db: SQLiteDatabase, columns: Array<String>, selection: String, args: Array<String?>): Cursor? =
        db.query(table, columns, selection, args, null, null, null)
}
