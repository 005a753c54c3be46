/*
 * Wraps ConnectivityUtils.isConnectionAvailable as a one-argument function reference object, so it
 * can be passed where a function from Context to a value is expected. CONNECTION_CHECK is the
 * shared instance, and it carries the owner class, method name and JVM signature that describe the
 * reference.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

class ConnectionAvailableCheck(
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
), Function1<Context, Any?> {

    override fun invoke(context: Context): Boolean =
        ConnectivityUtils.isConnectionAvailable(context)

    companion object {
        @JvmField
        val CONNECTION_CHECK = ConnectionAvailableCheck(
            1,
            ConnectivityUtils::class.java,
            "isConnectionAvailable",
            "isConnectionAvailable(Landroid/content/Context;)Z",
            1,
        )
    }
}
