package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/*
 * The names UiHelpers and its neighbours give to library parts: the accessibility node info and
 * Compose semantics, Guava futures, coroutine scopes and a few plain helpers.
 */
typealias NodeInfoWrapper = AccessibilityNodeInfoCompat
typealias PageAction = AccessibilityNodeInfoCompat.AccessibilityActionCompat
typealias SemanticsNodeRef = androidx.compose.ui.semantics.SemanticsNode
typealias RoleValue = Role

/** Semantics lookups and the plain rectangle shape. */
object SharedValues {
    @JvmField
    val rectangleShape: Shape = RectangleShape

    @JvmStatic
    fun getOrNull(config: SemanticsConfiguration, key: SemanticsPropertyKey<*>): Any? =
        config.getOrNull(key)
}

object NodePropertyKeys {
    @JvmField
    val role: SemanticsPropertyKey<Role> = SemanticsProperties.Role
}

/** The page-scroll actions a scrollable node may offer. */
object ScrollActionKeys {
    @JvmField val pageUp = SemanticsActions.PageUp
    @JvmField val pageDown = SemanticsActions.PageDown
    @JvmField val pageLeft = SemanticsActions.PageLeft
    @JvmField val pageRight = SemanticsActions.PageRight
}

object ScrollChecks {
    /** A node scrolls when it offers the scroll-by action. */
    @JvmStatic
    fun isScrollable(node: SemanticsNodeRef): Boolean = node.config.contains(SemanticsActions.ScrollBy)
}

private val roleOrder = listOf(
    Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList
)

/** The role's number in Compose's order (Button 0 ... DropdownList 6). */
val Role.kind: Int
    get() = roleOrder.indexOf(this)

/** Plain colours as packed longs. */
object Colors {
    @JvmField val white: Long = Color.White.value.toLong()
    @JvmField val black: Long = Color.Black.value.toLong()
    /** The theme's colorAccent (styles.xml: @color/orange, #FB8C00). */
    @JvmField val accent: Long = Color(0xFFFB8C00).value.toLong()

    @JvmStatic
    fun copyAlpha(alpha: Float, color: Long): Long = ColorValue.withAlpha(alpha, color)
}

/** Guava's Futures.getDone. */
object FutureValues {
    @JvmStatic
    fun getDone(future: Future<*>): Any? = Futures.getDone(future)
}

/** Runs each task at once on the calling thread. */
enum class ImmediateExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

/** The continuation wrapped by its dispatcher. */
object ContinuationUtil {
    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}
typealias ContinuationUtils = ContinuationUtil

/** A scope over the given context. */
class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}

object SupervisorFactory {
    @JvmStatic
    fun create(): CompletableJob = SupervisorJob(null)
}

object DispatcherRegistry {
    @JvmField
    val instance: CoroutineDispatcher = Dispatchers.Default
}

object ScopeErrors {
    @JvmStatic
    fun failWithScope(scope: Any?, message: String): Nothing = throw IllegalStateException(message + scope)
}

object StateChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** Throws IllegalArgumentException with the message. */
class ArgumentFailures private constructor() {
    fun raise(message: String): Nothing = throw IllegalArgumentException(message)

    companion object {
        @JvmField
        val instance = ArgumentFailures()
    }
}

object Strings {
    @JvmStatic
    fun appendInt(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}

/** Spreads a key's hash code over the bits (Guava's smear). */
object HashSmear {
    @JvmStatic
    fun smear(key: Any?): Int = 461845907 * Integer.rotateLeft((key?.hashCode() ?: 0) * -862048943, 15)
}

object CommonHelpers {
    @JvmStatic
    fun safeEquals(a: Any?, b: Any?): Boolean = a == b

    /** A JSON object text as a map (jose4j's parser). */
    @JvmStatic
    fun parseJson(json: String): Map<String, Any?> = org.jose4j.json.JsonUtil.parseJson(json)
}

/** The shared empty list. */
object EmptyItemList {
    @JvmField
    val instance: List<Any?> = emptyList()
}

object ListSorting {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
