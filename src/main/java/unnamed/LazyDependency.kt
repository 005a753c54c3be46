package unnamed

import kotlin.reflect.KProperty
import org.kodein.di.DirectDI
import org.kodein.di.instance

/** A dependency read through a delegate: the container gives the instance of the property's type when it is read. */
class LazyDependency(val resolver: DirectDI) {
    inline operator fun <reified T : Any> getValue(thisRef: Any?, property: KProperty<*>): T = resolver.instance()
}
