// Stand-in for Play Core's split-install (dynamic feature delivery) component graph, whose wiring
// is merged into PaymentRepository2: a Google Play service that the registry does not serve. The
// providers keep what they are built from; those that would create a Play service part report that
// split install is not available here.
package unnamed

import android.content.Context

private fun unavailable(): Nothing = throw UnsupportedOperationException("Split install is not available")

/** Creates its value once, on first use, and hands the same value out after that. */
class DoubleCheckProvider(private var factory: Any?) : ValueProvider {
    @Volatile
    private var instance: Any? = UNSET

    override fun get(): Any? {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    result = when (val source = factory) {
                        is ValueProvider -> source.get()
                        is InstanceFactory -> source.create()
                        is Function0<*> -> source.invoke()
                        else -> unavailable()
                    }
                    // Stores the first value with no check for a re-entrant call that already set
                    // one. Dagger's DoubleCheck instead throws IllegalStateException when a scoped
                    // provider, called recursively, gives back a different instance.
                    instance = result
                    factory = null
                }
            }
        }
        return result
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun of(factory: Any?): DoubleCheckProvider = factory as? DoubleCheckProvider ?: DoubleCheckProvider(factory)
    }
}

/** A provider bound later to the provider it hands on to, which closes a dependency cycle. */
class DelegateFactory : ValueProvider {
    /**
     * This is a plain field, so binding a second delegate quietly replaces the first. Dagger's
     * DelegateFactory.setDelegate throws IllegalStateException when a delegate is already bound.
     */
    var delegate: ValueProvider? = null

    override fun get(): Any? = (delegate ?: throw IllegalStateException("Delegate is not bound")).get()
}

/** The feature module: the app's context. */
class FeatureModule(val context: Context)

class CoreModule(val context: Context)

class ModuleFactory(val module: Any?, val kind: Int) : ValueProvider {
    override fun get(): Any? = module
}

/** A split-install part of the given kind, made from the given source. */
class SourceIndexedFactory(val source: Any?, val kind: Int) : ValueProvider {
    override fun get(): Any? = unavailable()
}

open class SplitPartFactory(vararg val inputs: Any?) : ValueProvider {
    override fun get(): Any? = unavailable()
}

class ContextFactory(module: Any?, kind: Int) : SplitPartFactory(module, kind)

class SharedComponent(vararg inputs: Any?) : SplitPartFactory(*inputs)

class BinaryFactory(kind: Int, first: Any?, second: Any?) : SplitPartFactory(kind, first, second)

class TernaryFactory(first: Any?, second: Any?, third: Any?, kind: Int) : SplitPartFactory(first, second, third, kind)

class QuinaryFactory(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
    SplitPartFactory(first, second, third, fourth, fifth, kind)

class IndexedSourceFactory(source: Any?, kind: Int) : SplitPartFactory(source, kind)

class ModuleIndexedFactory(module: Any?, kind: Int) : SplitPartFactory(module, kind)

class SenaryFactory(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?) :
    SplitPartFactory(first, second, third, fourth, fifth, sixth)

class SeptenaryFactory(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, seventh: Any?) :
    SplitPartFactory(first, second, third, fourth, fifth, sixth, seventh)

class DelegateBackedFactory(delegate: Any?) : SplitPartFactory(delegate)

class TernaryIndexedFactory(first: Any?, second: Any?, third: Any?, kind: Int) : SplitPartFactory(first, second, third, kind)

class MultiFactory(
    first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, seventh: Any?, eighth: Any?, ninth: Any?, kind: Int,
) : SplitPartFactory(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, kind)

class WiredFactory : ValueProvider {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null
    var seventh: Any? = null
    var eighth: Any? = null
    var ninth: Any? = null
    var tenth: Any? = null

    override fun get(): Any? = unavailable()
}

class WiredServiceFactory : ValueProvider {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null
    var seventh: Any? = null
    var eighth: Any? = null

    override fun get(): Any? = unavailable()
}

open class SplitModule : ValueProvider {
    override fun get(): Any? = unavailable()
}

class ExecutorModule private constructor() : SplitModule() {
    companion object {
        @JvmField
        val INSTANCE = ExecutorModule()
    }
}

class ListenerModule private constructor() : SplitModule() {
    companion object {
        @JvmField
        val INSTANCE = ListenerModule()
    }
}

class HandlerModule private constructor() : SplitModule() {
    companion object {
        @JvmField
        val INSTANCE = HandlerModule()
    }
}

class StateModule private constructor() : SplitModule() {
    companion object {
        @JvmField
        val INSTANCE = StateModule()
    }
}

class VerifierModule private constructor() : SplitModule() {
    companion object {
        @JvmField
        val INSTANCE = VerifierModule()
    }
}

interface SessionSource

interface SessionConfig

class SplitSessionComponents(val source: SessionSource, val manager: DoubleCheckProvider, val config: SessionConfig)

interface SplitInstallManagerRef

interface SplitRegistry

interface SplitFileStore

class SplitLoaderComponent(val registry: SplitRegistry, val fileStore: SplitFileStore, val context: Context)

object ProviderChecks {
    @JvmStatic
    fun <T> checkProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
