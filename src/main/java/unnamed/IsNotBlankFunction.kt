/*
 * Wraps String.isNotBlank as a one-argument function reference that carries owner class, name and
 * JVM signature metadata. INSTANCE is the shared object, and invoke returns the Boolean result
 * boxed as Any?.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class IsNotBlankFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    owner,
    name,
    signature,
    flags,
), Function1<String, Any?> {
    override fun invoke(p0: String): Any? = p0.isNotBlank()

    companion object {
        val INSTANCE = IsNotBlankFunction(
            1,
            Class.forName("kotlin.text.StringsKt"),
            "isNotBlank",
            "isNotBlank(Ljava/lang/CharSequence;)Z",
            1,
        )
    }
}
