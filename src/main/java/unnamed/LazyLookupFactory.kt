package unnamed

import org.kodein.di.DIAware
import org.kodein.di.LazyDelegate
import org.kodein.type.TypeToken

/** A dependency of [type] from [aware]'s container, resolved on first read (the fragments' name for it). */
fun <T : Any> lazyLookupFactory(aware: DIAware, type: TypeToken<out T>, tag: Any?): LazyDelegate<T> =
    DiExtensions.instance(aware, type, tag)
