// Stand-in for OneSignal's outcome database (the SDK is not served): there is no database, so nothing is deleted or inserted.
package unnamed

import android.content.ContentValues

/** OneSignal's database of cached outcomes: deletes none and inserts none. */
class OutcomeDatabase {
    fun delete(table: String, where: String?, whereArgs: Array<String>?): Int = 0

    fun insert(table: String, values: ContentValues) {
    }
}
