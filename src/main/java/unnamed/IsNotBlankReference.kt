/*
 * Wraps the standard isNotBlank check as a function reference with one shared instance: a String
 * argument gives true when it contains any non-whitespace character.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class IsNotBlankReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val str = p1 as String
        // A non-String argument fails with ClassCastException.
        return !str.isBlank()
    }

    companion object {
        @JvmField
        val instance = IsNotBlankReference(
            1,
            Class.forName("kotlin.text.StringsKt"),
            "isNotBlank",
            "isNotBlank(Ljava/lang/CharSequence;)Z",
            1
        )
    }
}
