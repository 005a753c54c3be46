// Stands in for the library internals that LambdaDispatcher's merged lambdas capture (sqlite-framework's open helper, Compose's input views, a platform support check, latches, closeables, progress).
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.Closeable
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A platform feature check (case 0): the handle it was made with and what it asks about. */
class SupportCheck(val handle: Any?, val source: Any?)

enum class SupportStatus { AVAILABLE, UNAVAILABLE, LEGACY }

/** The platform's answer (API 31+): no feature is reported as available here. */
object PlatformSupport {
    @Suppress("UNUSED_PARAMETER")
    fun resolve(source: Any?): SupportStatus = SupportStatus.UNAVAILABLE
}

/** Holds the latch a lambda waits on (case 2). */
class LatchHolder(val latch: CountDownLatch)

/** sqlite-framework's open helper settings (case 4: its lazily made framework helper). */
class HelperConfig(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
    val writeAheadLoggingEnabled: Boolean,
)

/** The framework helper it makes: opens nothing until asked, creates and upgrades nothing itself. */
@Suppress("UNUSED_PARAMETER")
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    dbRef: Any?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** Something with a coroutine context (case 5). */
interface ScopeHost {
    fun getCoroutineContext(): CoroutineContext
}

object ContextUtils {
    fun fromContext(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

/** A view a lambda reads its input method manager through (case 6). */
class ViewRef(val host: View)

/** A state with an active and a settled flag (case 7). */
interface GateState {
    fun isActive(): Boolean

    fun isSettled(): Boolean
}

class StateGate(val state: GateState)

/** A resource closed when its owner is done (case 10). */
class ResourceOwner(val resource: Closeable?)

object Cleanup {
    /** Closes [resource], ignoring a failure to close. */
    fun close(resource: Closeable?) {
        try {
            resource?.close()
        } catch (_: Exception) {
        }
    }
}

/** A model a lambda wraps (case 15). */
interface ModelSource

class ModelWrapper(val source: ModelSource)

/** A player's position and duration in milliseconds (the last case: the played fraction). */
interface ProgressSource {
    val position: Long
    val duration: Long
}

/** leanback's search fragment (case 24 tells the user that search is unavailable): the type only. */
open class SearchSupportFragment : androidx.fragment.app.Fragment()
