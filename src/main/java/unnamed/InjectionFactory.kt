package unnamed

import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * A screen's look-up in the current container, made lazily: kind 12 the ad manager (the banner),
 * kind 15 the account screen's view of the shared preferences store (its theme mode).
 */
class InjectionFactory(val kind: Int) : (DI) -> Lazy<Any> {
    override fun invoke(di: DI): Lazy<Any> = when (kind) {
        12 -> lazy { di.direct.instance<AdManager>() }
        else -> lazy { SharedAccountData(di.direct.instance<SharedDataStore>()) }
    }
}

/** Reads a lazily made look-up as a delegated local or property. */
class InjectedDelegate(val lookup: Lazy<Any>) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = lookup.value as T
}
