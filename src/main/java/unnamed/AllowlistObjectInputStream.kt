package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

/**
 * An [ObjectInputStream] that, when an allow list is given, refuses to resolve classes that are
 * neither in it nor numbers, strings, booleans or arrays.
 */
class AllowlistObjectInputStream(
    `in`: InputStream?,
    private val allowed: List<Class<*>>?,
) : ObjectInputStream(`in`) {

    @Throws(IOException::class, ClassNotFoundException::class)
    override fun resolveClass(osc: ObjectStreamClass): Class<*>? {
        val resolved = super.resolveClass(osc)
        if (allowed != null && !Number::class.java.isAssignableFrom(resolved) && String::class.java != resolved && Boolean::class.javaObjectType != resolved && !resolved.isArray && !allowed.contains(resolved)) {
            Errors.fail("Deserialization is not allowed for " + osc.name)
            return null
        }
        return resolved
    }
}
