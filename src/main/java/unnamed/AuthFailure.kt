/*
 * Wraps a failed sign-in exception as an AuthResult; its hashCode uses only the contents of the
 * exception's b field.
 */
package unnamed

import com.yandex.authsdk.YandexAuthException
import java.util.Arrays

public data class AuthFailure(public val exception: YandexAuthException) : AuthResult {
    override fun hashCode(): Int = Arrays.hashCode(exception.b)

    override fun toString(): String = "Failure(exception=$exception)"
}
