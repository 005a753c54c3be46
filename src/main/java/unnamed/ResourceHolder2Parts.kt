package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.animation.core.FloatSpringSpec
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/* The types that ResourceHolder2's merged kinds take, hold and implement. */

/** Told when an ad has loaded. */
interface AdLoadListener {
    fun onAdLoaded()
}

/** An animation vector: b() components, a(i) each one. */
class lt(vararg values: Float) {
    val values: FloatArray = values
    fun a(i: Int): Float = values[i]
    fun b(): Int = values.size
}

/** An animation over vectors: end velocity, duration, and value and velocity at a play time. */
interface VectorSpec {
    fun isEndless(): Boolean
    fun transform(lt1: lt, lt2: lt, lt3: lt): lt
    fun measure(lt1: lt, lt2: lt, lt3: lt): Long
    fun transformWithTime(l: Long, lt2: lt, lt3: lt, lt4: lt): lt
    fun convert(l: Long, lt2: lt, lt3: lt, lt4: lt): lt
}

/** Told of each file a job has written or failed to write. */
interface FileResultCallback {
    fun recordFile(reason: FileSource, file: File, success: Boolean)
}

/** Where a recorded file came from. */
class FileSource(val file: File)

/** A spring for one vector component (damping ratio, stiffness, visibility threshold). */
typealias SpringComponent = FloatSpringSpec

/** One spring shared by every vector component. */
typealias UniformSpring = FloatSpringSpec

/** The springs of a vector, one a component. */
class DatabaseHolder {
    var components: Array<FloatSpringSpec> = emptyArray()
}

/**
 * Kind 19 runs a vector animation through per-component springs (target: a DatabaseHolder, or one
 * FloatSpringSpec for all); collectedFiles and allSucceeded are what a FileResultCallback records.
 */
class UpgradeCheckout(val target: Any?, val kind: Int) {
    val collectedFiles = HashSet<File>()
    val allSucceeded = AtomicBoolean(true)

    /** As Remote Config's rollouts state and the transport's uploader: listeners, config source, executor, store. */
    @JvmField var listeners: Any? = null
    @JvmField var source: Any? = null
    @JvmField var executor: Any? = null
    @JvmField var store: Any? = null

    private fun spring(i: Int): FloatSpringSpec =
        (target as? DatabaseHolder)?.components?.get(i) ?: target as FloatSpringSpec

    fun transform(initial: lt, target: lt, velocity: lt): lt =
        lt(*FloatArray(initial.b()) { spring(it).getEndVelocity(initial.a(it), target.a(it), velocity.a(it)) })

    fun measure(initial: lt, target: lt, velocity: lt): Long =
        (0 until initial.b()).maxOfOrNull { spring(it).getDurationNanos(initial.a(it), target.a(it), velocity.a(it)) } ?: 0L

    fun transformWithTime(time: Long, initial: lt, target: lt, velocity: lt): lt =
        lt(*FloatArray(initial.b()) { spring(it).getValueFromNanos(time, initial.a(it), target.a(it), velocity.a(it)) })

    fun convert(time: Long, initial: lt, target: lt, velocity: lt): lt =
        lt(*FloatArray(initial.b()) { spring(it).getVelocityFromNanos(time, initial.a(it), target.a(it), velocity.a(it)) })
}

/** Providers that build their value once and then keep it. */
object ScopedProviders {
    fun of(source: ValueProvider): ValueProvider = CachingProvider(source)
}

/** Providers that build their value on first use. */
object LazyProviders {
    fun of(source: ValueProvider): ValueProvider = CachingProvider(source)
}

class CachingProvider(private var source: ValueProvider?) : ValueProvider {
    private var value: Any? = null
    override fun get(): Any? = synchronized(this) {
        source?.let { value = it.get(); source = null }
        value
    }
}

/** A module that builds the value at each index. */
interface AppModule {
    fun provide(index: Int): Any?
}

/** The module's value at index. */
class ModuleBinding(val module: AppModule, private val index: Int) : ValueProvider {
    override fun get(): Any? = module.provide(index)
}

/** Another value of binding's module. */
class IndexedBinding(private val binding: ModuleBinding, private val index: Int) : ValueProvider {
    override fun get(): Any? = binding.module.provide(index)
}

/** The values of its providers, in order. */
class LinkedBinding(private val kind: Int, private vararg val parts: ValueProvider) : ValueProvider {
    override fun get(): Any? = parts.map { it.get() }
}

class CompositeBinding(private val linked: ValueProvider, private val second: ValueProvider, private val binding: ValueProvider, private val kind: Int) : ValueProvider {
    override fun get(): Any? = listOf(linked.get(), second.get(), binding.get())
}

/** A worker's input, read from its provider. */
class WorkerInput(private val source: ValueProvider) : ValueProvider {
    override fun get(): Any? = source.get()
}

/** The application context as a module. */
class ContextModule(val context: Context)

/** Provides nothing. */
class EmptyBinding private constructor() : ValueProvider {
    override fun get(): Any? = null

    companion object {
        @JvmField
        val INSTANCE = EmptyBinding()
    }
}

class ContextBinding(private val module: ContextModule) : ValueProvider {
    override fun get(): Any? = module.context.applicationContext
}

/** A system service named by the first provider's value, looked up on the context. */
class ServiceBinding(private val module: ContextModule, private val name: ValueProvider, private val context: ValueProvider) : ValueProvider {
    override fun get(): Any? = (name.get() as? String)?.let { (context.get() as Context).getSystemService(it) }
}

class ServiceWrapper(private val service: ValueProvider) : ValueProvider {
    override fun get(): Any? = service.get()
}

/** A holder of an array field, kept by its owner. */
open class FieldArrayHolder(val owner: Any?)

/** A snapshot of a context source. */
class SnapshotWrapper(val source: Any?)

class ContextHolder(val context: Context)

class ContextStore(val context: Context)

/** The ads loaded so far, by request key. */
class AdStore {
    val ads = java.util.concurrent.ConcurrentHashMap<Any?, Any?>()
}

class AdRequest(val key: Any?)

class LoadedAd(val ad: Any?)

/** A loaded ad to be stored under its request's key. */
class AnimationRunnable(val store: Any?, val request: Any?, val result: Any?)

/** Makes the mutex for a key. */
class LockFactory(private val kind: Int) : (Any) -> SuspendMutex {
    override fun invoke(key: Any): SuspendMutex = CoroutineMutex()
}

/** A kotlinx Mutex as a SuspendMutex. */
class CoroutineMutex(private val mutex: Mutex = Mutex()) : SuspendMutex {
    override fun isLocked(): Boolean = mutex.isLocked
    override suspend fun lock(): Any? = mutex.lock(null)
    override fun unlock(owner: Any?) = mutex.unlock(owner)
    override fun tryLock(): Boolean = mutex.tryLock()
}

/** A (key) -> value function as java.util.function.Function. */
class MappingAdapter<K, V>(private val map: (K) -> V, private val kind: Int) : java.util.function.Function<K, V> {
    override fun apply(key: K): V = map(key)
}

/** Tells the view's adapter and listeners that the child is leaving the window. */
fun RecyclerView.dispatchChildDetached(child: View) = androidx.recyclerview.widget.RecyclerViewAccess.dispatchChildDetached(this, child)

/** Writes one string preference. */
fun putPreference(prefs: SharedPreferences, key: String, value: String) {
    prefs.edit().putString(key, value).apply()
}

/** Stops a collection early; owner is who raised it. */
class AbortSignal(val owner: Any?) : RuntimeException(null, null, false, false)

/** Collects the items a holder hands on until it aborts. */
fun interface ItemCollector {
    suspend fun collect(owner: Any?)
}

/** Hands the holder to the collector. */
class SuspendTaskLambda(private val owner: Any?, private val collector: ItemCollector?, private val parent: Any?, private val kind: Int) {
    suspend fun run() {
        collector?.collect(owner)
    }
}

suspend fun CoroutineAsync.runScoped(task: SuspendTaskLambda) = coroutineScope { task.run() }
