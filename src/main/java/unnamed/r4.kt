/*
 * Wraps a qt3 as a c3e. b returns it unchanged, c and h reach through its members, d always
 * reports true, and toString prints its name as a typealias.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class r4(
    val a: qt3,
) : c3e {
    override fun b(): k82 = a

    override fun c(): Collection<Any?> {
        val collection: Collection<Any?> = a.Q0().J().c()
        return collection
    }

    override fun d(): Boolean = true

    /**
     * Throws UninitializedPropertyAccessException naming typeConstructorParameters while a.t is
     * null; otherwise it returns a.t.
     */
    override fun getParameters(): List<Any?>? {
        val parameters = a.t
        if (parameters == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typeConstructorParameters")
        }
        return parameters
    }

    override fun h(): sx6 = ks3.i(a).h()

    override fun toString(): String = "[typealias ${a.name.b()}]"
}
