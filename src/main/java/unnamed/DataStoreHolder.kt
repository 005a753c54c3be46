/*
 * Owns a Preferences DataStore stored under storageName and runs blocking actions against it. A
 * corrupted file is replaced with empty preferences, and no migrations run.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class DataStoreHolder(val context: Context, val storageName: String) {

    /**
     * A store set here on a thread takes precedence over store for runWithDataStore calls made on
     * that thread.
     */
    val localStore = ThreadLocal<DataStore<Preferences>?>()

    private val Context.dataStore by preferencesDataStore(
        name = storageName,
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        },
        produceMigrations = { listOf() }
    )

    val store: DataStore<Preferences> = context.dataStore

    fun runWithDataStore(action: DataStore<Preferences>.() -> Unit) {
        // runBlocking with an empty context runs the action on the calling thread and blocks until
        // it returns, so the thread-local lookup sees the caller's value.
        return runBlocking(EmptyCoroutineContext){
            (localStore.get() ?: store).action()
        }
    }

}
