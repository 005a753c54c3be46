package unnamed

import java.lang.reflect.Type
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken as kodeinTypeToken

/**
 * Turns a captured [Type] into the Kodein type token that bindings and look-ups are keyed by. The
 * files call it under several names; all of them do the same.
 */
object TypeTokens {
    @JvmStatic
    fun of(type: Type): JVMTypeToken<*> = kodeinTypeToken(type)

    @JvmStatic
    fun typeToken(type: Type): JVMTypeToken<*> = of(type)

    @JvmStatic
    fun typeTokenOf(type: Type): JVMTypeToken<*> = of(type)

    @JvmStatic
    fun typeOf(type: Type): JVMTypeToken<*> = of(type)

    @JvmStatic
    fun fromType(type: Type): JVMTypeToken<*> = of(type)
}

fun typeTokenOf(type: Type): JVMTypeToken<*> = TypeTokens.of(type)
