package unnamed

import android.content.Context
import android.content.DialogInterface
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/** kotlin's map builders under the names the dispatchers call. */
object MapBuilders {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    @JvmStatic
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}

/** Exceptions the dispatchers create. */
object CommonFactories {
    /** A CancellationException with [message] caused by [cause]. */
    @JvmStatic
    fun cancellation(message: String?, cause: Throwable?): java.util.concurrent.CancellationException =
        java.util.concurrent.CancellationException(message).apply { if (cause != null) initCause(cause) }
}

/** Float to integer rounding, half up. */
object Rounding {
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}

/** Arithmetic helpers. */
object MathUtils {
    /** The value [fraction] of the way from [start] to [stop]. */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToLong(value: Float): Long = value.roundToLong()

    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()

    @JvmStatic
    fun addExact(a: Long, b: Long): Long = Math.addExact(a, b)

    @JvmStatic
    fun min(a: Int, b: Int): Int = Math.min(a, b)
}

/** The app's strings in the context's language. */
object ResourceText {
    @JvmStatic
    fun string(context: Context, id: Int): String = ColorUtils.resolveString(id, context)
}

/** The app's strings in the context's language, as the invite share reads them. */
object LocalizedStrings {
    @JvmStatic
    fun get(context: Context, id: Int): String = ColorUtils.resolveString(id, context)
}

/** The background dispatchers, as the download starts them. */
typealias BackgroundDispatchers = AppDispatchers

/** A dialog button that only closes its dialog (kind 0, the one the dev settings use). */
class DialogDismissAction(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
