package unnamed

import java.lang.reflect.Type
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken as kodeinTypeToken

/**
 * Turns a captured [Type] into the Kodein type token that bindings and look-ups are keyed by. The
 * files call it under several names; all of them do the same. The token's type argument is left
 * to the raw class that TypedToken pairs it with.
 */
object TypeTokens {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun of(type: Type): JVMTypeToken<Any> = kodeinTypeToken(type) as JVMTypeToken<Any>

    @JvmStatic
    fun typeToken(type: Type): JVMTypeToken<Any> = of(type)

    @JvmStatic
    fun typeTokenOf(type: Type): JVMTypeToken<Any> = of(type)

    @JvmStatic
    fun typeOf(type: Type): JVMTypeToken<Any> = of(type)

    @JvmStatic
    fun fromType(type: Type): JVMTypeToken<Any> = of(type)

    @JvmStatic
    fun resolve(type: Type): JVMTypeToken<Any> = of(type)

    @JvmStatic
    fun createTypeRef(type: Type): JVMTypeToken<Any> = of(type)
}

typealias TypeTokenFactory = TypeTokens
typealias TypeRefFactory = TypeTokens

fun typeTokenOf(type: Type): JVMTypeToken<Any> = TypeTokens.of(type)
