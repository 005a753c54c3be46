/*
 * Callable reference to Member.isSynthetic that can serve as a one-argument predicate over
 * reflected members. Its name, owner and signature describe the referenced method for reflection,
 * while invoke simply reads the flag. IS_SYNTHETIC is the shared instance.
 */
package unnamed

import java.lang.reflect.Member

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SyntheticMemberPredicate(arity: Int) : FunctionReference(arity), (Any?) -> Any? {

    override val name: String
        get() = "isSynthetic"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Member::class.java)
    }

    override fun getSignature(): String {
        return "isSynthetic()Z"
    }

    override fun invoke(p: Any?): Any? {
        // An argument that is not a Member throws ClassCastException.
        val member = p as Member
        return member.isSynthetic
    }

    companion object {

        @JvmField
        val IS_SYNTHETIC = SyntheticMemberPredicate(1)

    }

}
