package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/** The IO pool that OnboardingStoreCache's scope and stores run on: Dispatchers.IO under the name its callers use. */
class IoPool private constructor() : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.IO.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)

    companion object {
        @JvmField
        val instance = IoPool()
    }
}

/**
 * The onboarding record store that OnboardingStoreCache configures for each repository: one JSON file a
 * record, named by its key, in directory (the "onboarding" folder under the no-backup files directory).
 */
class ClassResolverCache {
    @JvmField var directory: java.io.File? = null
    @JvmField var key: Any? = null
    @JvmField var ioContext: CoroutineContext? = null
    @JvmField var ioDispatcher: IoDispatcher? = null
    @JvmField var provider: Lazy<*>? = null

    /** The context the repository reads and writes on. */
    val dispatcher: CoroutineContext get() = checkNotNull(ioContext)

    private fun fileOf(id: String) = java.io.File(directory, "$id.json")

    @Synchronized
    fun find(id: String): fenbenor.me.services.OnboardingRecord? {
        val file = fileOf(id)
        if (!file.exists()) return null
        return kotlinx.serialization.json.Json.decodeFromString(fenbenor.me.services.OnboardingRecord.serializer(), file.readText())
    }

    /** Drops the record stored at id (a deleted account's). */
    @Synchronized
    fun deleteUser(id: String) {
        fileOf(id).delete()
    }

    /** Stores transform's result for the record at id (null when there is none yet) and returns it. */
    @Synchronized
    fun update(id: String, transform: (fenbenor.me.services.OnboardingRecord?) -> fenbenor.me.services.OnboardingRecord): fenbenor.me.services.OnboardingRecord {
        val record = transform(find(id))
        directory?.mkdirs()
        fileOf(id).writeText(kotlinx.serialization.json.Json.encodeToString(fenbenor.me.services.OnboardingRecord.serializer(), record))
        return record
    }
}

/** OnboardingRepository's name for its record store. */
typealias FacebookConfig = ClassResolverCache
