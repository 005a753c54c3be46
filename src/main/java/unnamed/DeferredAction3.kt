/*
 * Runs one of five deferred actions chosen by case, casting the three stored values to the types
 * that branch needs and returning its result or Unit. Case 1 resolves the Java reflection Type for
 * a supertype. Case 3 selects an account and resumes a waiting continuation. The default branch
 * shows a dialog fragment when MainActivity allows it.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession

class DeferredAction3(
    val action: Any?,
    val argument: Any?,
    val argument2: Any?,
    val case: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (case) {
            0 -> {
                (action as j38).a(argument as ByteArrayInputStream, ((argument2 as vv3).b.c as wu3).p as f26)
            }

            1 -> {
                // Finds the Java reflection type matching the declared supertype
                val owner = action as cb8
                val subject = argument as s48
                val holder = argument2 as w48
                var type: Type? = null
                val declaration = owner.E().b()
                if (declaration is mj9) {
                    val superJavaClass = etf.j(declaration)
                        ?: throw ya8("Unsupported superclass of $subject: $declaration")
                    val ownerClass = holder.c
                    // When the direct superclass matches, its generic form is used because it
                    // keeps the type arguments that the raw Class lacks.
                    if (ownerClass.superclass == superJavaClass) {
                        type = ownerClass.genericSuperclass
                    } else {
                        // Otherwise the supertype must be an implemented interface;
                        // genericInterfaces follows the same order as interfaces, so the same
                        // index picks its generic form.
                        val index = ownerClass.interfaces.indexOf(superJavaClass)
                        if (index < 0) {
                            throw ya8("No superclass of $subject in Java reflection for $declaration")
                        }
                        type = ownerClass.genericInterfaces[index]
                    }
                } else {
                    // Type is never set in this path, so the branch yields null if b48.d returns.
                    b48.d(declaration, "Supertype not a class: ")
                }
                type
            }

            2 -> {
                val scope = action as bh8
                val element = argument as qoc
                val ref = argument2 as Ref.ObjectRef<*>
                val storage = (scope.b.b as st7).a
                os8(storage, t4(scope, element, ref))
            }

            3 -> {
                val account = argument as Account2
                @Suppress("UNCHECKED_CAST")
                val continuation = action as iy1<Unit>
                // Only acts while the continuation is still active
                if (continuation.r() is pma) {
                    // The account is selected and the continuation resumed with success only when
                    // this account is already the session's current one; otherwise e(null) is
                    // called instead.
                    if (AccountSession.currentAccount() != account) {
                        continuation.e(null)
                    } else {
                        val supportFragmentManager = (argument2 as OnboardingController).activity.supportFragmentManager
                        AccountSession.selectAccount(account, FragmentManagerCallback(supportFragmentManager, 7))
                        continuation.resumeWith(Result.success(Unit))
                    }
                }
                Unit
            }

            else -> {
                val dialog = argument2 as DialogFragment
                val activity = action as MainActivity
                if (MainActivity.shouldShowDialog(activity, argument as Account2)) {
                    // The dialog's simple class name serves as its fragment tag.
                    dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
                }
                Unit
            }
        }
    }
}
