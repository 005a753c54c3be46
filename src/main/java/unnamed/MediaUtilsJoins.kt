package unnamed

import androidx.compose.ui.input.key.Key
import java.lang.reflect.Type

/*
 * What MediaUtils' library helpers use under their own names: jose4j's message joins, the
 * parameterized type of the reflection helpers, and Compose's packed key code.
 */

/** The value between [prefix] and [suffix]: "Invalid byte length (" + 5 + ")". */
fun StringConcat.surround(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

/** The three parts one after another. */
fun StringConcat.join3(first: String, second: String, third: String): String = first + second + third

/** A parameterized type from the converted arguments (none of them is null: a star is a wildcard). */
fun ParameterizedTypeImpl(rawType: Class<*>, ownerType: Type?, typeArguments: ArrayList<Type?>): ParameterizedTypeImpl =
    ParameterizedTypeImpl(rawType, ownerType, typeArguments.requireNoNulls().toMutableList())

/** Compose's key of a platform key event: the key code in the upper 32 bits. */
object KeyEventUtil {
    @JvmStatic
    fun packedKey(keyEvent: android.view.KeyEvent): Long = Key(keyEvent.keyCode).keyCode
}

/** A failed argument check (Compose's lazy-layout helpers): throws IllegalArgumentException with the message. */
fun RangeChecks.fail(message: String): Nothing = throw IllegalArgumentException(message)

/** The log object itself, as the decompiled Kotlin names it (Java's INSTANCE). */
val LogHolder.Log2.INSTANCE: LogHolder.Log2 get() = this

/** A collection that must not be empty was: throws NoSuchElementException with the message. */
fun LogHolder.Log2.noSuchElement(message: String): Nothing = throw NoSuchElementException(message)

/** An argument the caller cannot handle: throws IllegalArgumentException naming it. */
fun LogHolder.Log2.illegalArgument(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)
