/*
 * Three-argument callback that checks a login, a password and its repeat and, once both checks
 * pass, launches an action through NavigationHelper.launchValidated with the stored state, scope,
 * key and message. A failed check only writes an error string into errorState.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableStateHolder
import kotlin.jvm.functions.Function0

class ValidatedInputHandler(
    val errorState: MutableStateHolder<String>,
    val invalidError: String,
    val mismatchError: String,
    val onValid: Function0<*>,
    val inputState: MutableStateHolder<String?>,
    val scope: LaunchScope,
    val key: String,
    val message: String,
    val mode: Int
) : TextInputCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val login = p1 as String
        val password = p2 as String
        val passwordRepeat = p3 as String
        // Mode 0 hands the login on together with the password.
        if (mode == 0) {
            // Validity is checked before the match, so an invalid password reports invalidError
            // even when the repeat differs.
            if (!PasswordRules.isValid(password)) {
                errorState.value = invalidError
            } else if (password != passwordRepeat) {
                errorState.value = mismatchError
            } else {
                NavigationHelper.launchValidated(
                    inputState, scope, errorState, key, message,
                    ValidateCredentialsAction(login, password, onValid, null, 2)
                )
            }
        } else {
            // Other modes run the same checks in the same order but pass only the password onward,
            // so the login goes unused.
            if (!PasswordRules.isValid(password)) {
                errorState.value = invalidError
            } else if (password != passwordRepeat) {
                errorState.value = mismatchError
            } else {
                NavigationHelper.launchValidated(
                    inputState, scope, errorState, key, message,
                    SuspendInvokeAction(password, onValid, null, 0)
                )
            }
        }
        return Unit
    }
}
