package unnamed

import kotlin.reflect.KProperty
import org.kodein.di.DIAware
import org.kodein.di.direct

/**
 * `val x: T by resolve<TToken>()`: the instance that the DI container binds to the type the token
 * class captures, looked up on first read and kept.
 */
inline fun <reified K : TypeReference<*>> DIAware.resolve(): TokenInstance =
    TokenInstance(this, K::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())

class TokenInstance(private val owner: DIAware, private val token: TypeReference<*>) {
    private var value: Any? = null
    private var resolved = false

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!resolved) {
            value = owner.di.direct.Instance(TypeTokens.of(token.type), null)
            resolved = true
        }
        return value as T
    }
}
