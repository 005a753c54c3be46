package unnamed

import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken
import org.kodein.type.erased

/**
 * The type token of a possibly generic type together with its raw class, as bindings and look-ups
 * in the DI container take it. T comes from the raw class. It equals, and hashes as, the token it
 * wraps.
 */
@Suppress("UNCHECKED_CAST")
class TypedToken<T : Any>(token: JVMTypeToken<*>, private val rawClass: Class<T>) :
    JVMTypeToken<T> by (token as JVMTypeToken<T>) {
    private val token: JVMTypeToken<*> = token

    override fun getRaw(): TypeToken<T> = erased(rawClass)

    override fun equals(other: Any?): Boolean = token == other

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String = token.toString()
}

typealias TypeTokenDelegate<T> = TypedToken<T>
typealias KodeinTypeRef<T> = TypedToken<T>
typealias GenericTypeWrapper<T> = TypedToken<T>
typealias ClassTypeDelegate<T> = TypedToken<T>
