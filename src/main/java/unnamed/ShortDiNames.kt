package unnamed

import androidx.fragment.app.Fragment
import java.lang.reflect.Type
import org.kodein.di.LazyDelegate
import org.kodein.di.direct
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken as KodeinTypeToken

/*
 * The short names that some files give to the DI look-ups: the type capture (njf, read as [njf.a]),
 * the Kodein token of a captured type (y4e.c, dkf.c, TypeResolver), the token with its raw class
 * (xh5, hv6), the delegated look-up (dk5.J, dl2.b) and a fragment's closest container (Registry.f).
 */

/** A type capture whose captured type is also read as [a]. */
abstract class njf<T> : TypeReference<T>() {
    val a: Type get() = type
}

object y4e {
    @JvmStatic
    fun c(type: Type): JVMTypeToken<Any> = TypeTokens.of(type)
}

object dkf {
    @JvmStatic
    fun c(type: Type): JVMTypeToken<Any> = TypeTokens.of(type)
}

typealias TypeResolver = TypeTokens
typealias xh5<T> = TypedToken<T>
typealias hv6<T> = TypedToken<T>

object dk5 {
    @JvmStatic
    fun <T : Any> J(aware: org.kodein.di.DIAware, type: KodeinTypeToken<out T>, tag: Any?): LazyDelegate<T> =
        DiExtensions.instance(aware, type, tag)
}

object dl2 {
    @JvmStatic
    fun <T : Any> b(aware: org.kodein.di.DIAware, type: KodeinTypeToken<out T>, tag: Any?): LazyDelegate<T> =
        DiExtensions.instance(aware, type, tag)

    /** A look-up whose binding takes an argument that [arg] gives on first read. */
    @JvmStatic
    fun <T : Any> a(aware: org.kodein.di.DIAware, argType: KodeinTypeToken<*>, type: KodeinTypeToken<T>, tag: Any?, arg: () -> Any?): LazyDelegate<T> =
        DiExtensions.instanceWithArgument(aware, argType, type, tag, arg)

    /** The container's direct (at once) look-ups. */
    @JvmStatic
    fun w(aware: org.kodein.di.DIAware): org.kodein.di.DirectDI = aware.direct
}

object Registry {
    /** The layout node's setters (ComposeUiNode.Companion), as the decompiled screens fetch them before a Layout. */
    @JvmField
    val ComposeUiNode: Class<UiNodeCompanion> = UiNodeCompanion::class.java

    /** The container closest to [fragment]: its DIAware parent's, else the activity's. */
    @JvmStatic
    fun f(fragment: Fragment): Lazy<org.kodein.di.DI> = DiLocator.closest(fragment)
}

/** A lazy look-up's delegate, once bound to its property. */
typealias cre = Lazy<*>

/** Binds the look-up to [property] (provideDelegate). */
@Suppress("UNCHECKED_CAST")
fun <V> LazyDelegate<V>.a(receiver: Any?, property: kotlin.reflect.KProperty<*>): Lazy<V> =
    provideDelegate(receiver, property as kotlin.reflect.KProperty<Any?>)
