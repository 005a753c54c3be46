/*
 * Singleton function reference that calls simpleDispString on the Route2 argument and returns its
 * result.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object SimpleDispStringReference :
    FunctionReferenceImpl(1, Route2::class.java, "simpleDispString", "simpleDispString()Ljava/lang/String;", 0),
    Function1<Route2, Any?> {
    override fun invoke(token: Route2): Any? = token.simpleDispString()
}
