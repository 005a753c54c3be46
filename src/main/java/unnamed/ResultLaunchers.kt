/*
 * A single static entry point that passes the contract, result callback, composer and changed
 * flags unchanged to ComposeCalls.rememberLauncher and returns the launcher it gives back.
 */
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer

/** activity-compose's remembered activity-result launcher under MediaUtils' name (the sign-in screens' bridge). */
object ResultLaunchers {
    /**
     * JvmStatic lets Java callers call this as a static method of ResultLaunchers, without going
     * through INSTANCE.
     */
    @JvmStatic
    fun rememberLauncher(
        contract: ActivityResultContract<Any?, Any?>, onResult: Function1<*, *>, composer: Composer, changed: Int,
    ): ManagedActivityResultLauncher<Any?, Any?> =
        unnamed.authflow.ComposeCalls.rememberLauncher(contract, onResult, composer, changed)
}
