/*
 * A multi-purpose holder: each constructor sets kind and stores a different object in state, such
 * as provider graphs, spring components, a data store, a map, an atomic counter or any given
 * object. Each interface method and helper casts state to the type it needs. A holder therefore
 * works only with the methods that match the constructor that built it.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

class ResourceHolder2 : AdLoadListener, VectorSpec, ValueProvider, FileResultCallback {
    var state: Any? = null
    val kind: Int
    /**
     * Kind 16: a single ModuleBinding feeds both IndexedBindings, the LinkedBinding and the
     * composite, so every scoped provider shares it.
     */
    constructor(ow: AppModule) {
        kind = 16
        val binding = ModuleBinding(ow, 18)
        val first = ScopedProviders.of(IndexedBinding(binding, 1))
        val linked = ScopedProviders.of(LinkedBinding(6, binding, first))
        val second = ScopedProviders.of(IndexedBinding(binding, 0))
        val composite = ScopedProviders.of(CompositeBinding(linked, second, binding, 27))
        state = ScopedProviders.of(WorkerInput(composite))
    }
    /**
     * With lt.b() returning 3, the array holds three SpringComponents built from lt.a(0), lt.a(1)
     * and lt.a(2), all using the same f and f2.
     */
    constructor(f: Float, f2: Float, lt: lt?) {
        kind = 9
        // One spring per vector component, or a single spring shared by all of them
        state = UpgradeCheckout(if (lt != null) DatabaseHolder().also { it.components = Array(lt.b()) { i -> SpringComponent(f, f2, lt.a(i)) } } else UniformSpring(f, f2), 19)
    }
    constructor(context: Context) {
        kind = 14
        val module = ContextModule(context)
        val empty = LazyProviders.of(EmptyBinding.INSTANCE)
        val contextBinding = ContextBinding(module)
        val service = LazyProviders.of(ServiceBinding(module, empty, contextBinding))
        state = LazyProviders.of(ServiceWrapper(service))
    }
    constructor(store: SharedDataStore) {
        kind = 4
        state = store
    }
    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.state = obj
    }
    /**
     * Kind 5 stores a FieldArrayHolder given this holder, kind 6 a ConcurrentHashMap, and any
     * other value, such as 7, a new AtomicLong.
     */
    constructor(n: Int) {
        kind = n
        state = when (n) {
            5 -> FieldArrayHolder(this)
            6 -> ConcurrentHashMap<Any, Any>()
            else -> AtomicLong()
        }
    }
    constructor(n: Int, flag: Boolean) {
        kind = n
    }

    override fun get(): Any {
        // Kind 12 builds a new ContextStore from the wrapped source's context on every call. Other
        // kinds delegate to the stored ValueProvider, and a null result throws.
        return if (kind == 12) {
            val c = (state as SnapshotWrapper).source
            ContextStore((c as ContextHolder).context)
        } else {
            (state as ValueProvider).get()!!
        }
    }
    override fun isEndless(): Boolean = false
    override fun transform(lt1: lt, lt2: lt, lt3: lt): lt = (state as UpgradeCheckout).transform(lt1, lt2, lt3)
    override fun measure(lt1: lt, lt2: lt, lt3: lt): Long = (state as UpgradeCheckout).measure(lt1, lt2, lt3)
    override fun transformWithTime(l: Long, lt2: lt, lt3: lt, lt4: lt): lt = (state as UpgradeCheckout).transformWithTime(l, lt2, lt3, lt4)
    override fun convert(l: Long, lt2: lt, lt3: lt, lt4: lt): lt = (state as UpgradeCheckout).convert(l, lt2, lt3, lt4)
    override fun onAdLoaded() {
        // Stores the loaded ad in the store's map under the request key, replacing any earlier ad
        // kept for that key.
        val c = state as AnimationRunnable
        ((c.store as AdStore).ads as ConcurrentHashMap<Any?, Any?>)[(c.request as AdRequest).key] = c.result as LoadedAd
    }
    // Runs the action while holding the lock kept for this key
    suspend fun withKeyLock(key: String, action: suspend () -> Any?): Any? {
        // computeIfAbsent keeps one mutex per key, so callers with the same key lock the same
        // mutex and different keys do not block each other.
        val mutex = (state as ConcurrentHashMap<String, SuspendMutex>).computeIfAbsent(key, MappingAdapter(LockFactory(11), 0))
        mutex.lock()
        try {
            return action()
        } finally {
            // Unlocking in finally releases the key even when the action throws or is cancelled.
            mutex.unlock(null)
        }
    }
    suspend fun runSuspended(lambda: ItemCollector?) {
        try {
            CoroutineAsync.runScoped(SuspendTaskLambda(this, lambda, null, 25))
        } catch (ex: AbortSignal) {
            // Only an abort raised by this holder ends the run quietly
            if (ex.owner != this) throw ex
        }
    }
    /**
     * Every file is collected, but one false success clears allSucceeded, and nothing here sets it
     * back.
     */
    override fun recordFile(reason: FileSource, file: File, success: Boolean) {
        val u = state as UpgradeCheckout
        (u.collectedFiles as HashSet<File>).add(file)
        if (!success) (u.allSucceeded as AtomicBoolean).set(false)
    }
    /**
     * operationId is added only when non-null. The other fields are always put, with planKey
     * stored by its enum name.
     */
    fun savePurchaseContext(u: SavedPurchaseContext) {
        val c = state as SharedDataStore
        val json = JSONObject()
        json.put("productId", u.productId)
        json.put("planKey", u.planKey?.name)
        json.put("place", u.place)
        json.put("storyId", u.storyId)
        json.put("priceAmountMicros", u.priceAmountMicros)
        json.put("currency", u.currency)
        json.put("userId", u.userId)
        if (u.operationId != null) {
            json.put("operationId", u.operationId)
        }
        putPreference(c.prefs, "pendingGooglePurchaseContext", json.toString())
    }
    fun loadPurchaseContext(): SavedPurchaseContext? {
        val c = state as SharedDataStore
        val str = c.prefs.getString("pendingGooglePurchaseContext", null)
        // Returns null when nothing is saved or when parsing or any read throws.
        if (str == null) {
            return null
        } else {
            try {
                val json = JSONObject(str)
                val optString = json.optString("productId")
                var optString2: String? = json.optString("planKey")
                val str2: String? = optString2
                // A missing key reads back as an empty string, so blank planKey, place, storyId
                // and operationId become null, while productId, currency and userId keep the blank
                // value.
                if (str2.isNullOrBlank()) optString2 = null
                // A stored name such as "X" that is no BillingPeriod constant yields null through
                // runCatching instead of failing the whole load.
                var b = optString2?.let { runCatching { BillingPeriod.valueOf(it) }.getOrNull() }
                var optString3: String? = json.optString("place")
                val str3: String? = optString3
                if (str3.isNullOrBlank()) optString3 = null
                val place: String? = optString3
                var optString4: String? = json.optString("storyId")
                val str4: String? = optString4
                if (str4.isNullOrBlank()) optString4 = null
                val storyId: String? = optString4
                val priceAmountMicros: Long = json.optLong("priceAmountMicros", 0)
                val optString5 = json.optString("currency")
                val optString6 = json.optString("userId")
                var optString7: String? = json.optString("operationId")
                val str5: String? = optString7
                if (str5.isNullOrBlank()) optString7 = null
                return SavedPurchaseContext(optString, b, place, storyId, priceAmountMicros, optString5, optString6, optString7)
            } catch (ex: Exception) {
                return null
            }
        }
    }
    /**
     * If a child exists at index, it is detached and its animation cleared; the view at that index
     * is then removed either way.
     */
    fun removeChildAt(index: Int) {
        val c = state as RecyclerView
        (c.getChildAt(index) ?: null)?.let { view ->
            c.dispatchChildDetached(view)
            view.clearAnimation()
        }
        c.removeViewAt(index)
    }
}
