package unnamed

import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log
import android.view.autofill.AutofillValue
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.WhitePoint
import androidx.compose.ui.graphics.toAndroidColorSpace
import androidx.core.graphics.drawable.IconCompat
import com.fasterxml.jackson.annotation.JsonCreator
import java.lang.reflect.Method
import java.lang.reflect.Parameter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.function.DoubleUnaryOperator
import kotlin.reflect.KClass
import fenbenor.me.R

/*
 * The platform and library helpers that AndroidHelpers names: Compose's colour spaces, the
 * notification builder, audio focus, autofill values, bitmap configs and small executors.
 */

typealias ColorSpace2 = androidx.compose.ui.graphics.colorspace.ColorSpace
typealias RgbColorSpace = Rgb
typealias NotImplementedException = NotImplementedError
typealias JvmOnly = JsonCreator
typealias CreatorMode = JsonCreator.Mode

val Rgb.transferParams get() = transferParameters
val Rgb.oetfCurve get() = oetf
val Rgb.eotfCurve get() = eotf
val Rgb.minValue get() = getMinValue(0)
val Rgb.maxValue get() = getMaxValue(0)

/** The white point as the xy pair that the platform's colour spaces take. */
fun WhitePoint.toFloatArray(): FloatArray = floatArrayOf(x, y)

fun LogService.info(tag: String, vararg parts: Any?) {
    Log.i(tag, parts.joinToString(" "))
}

/** Compose's named colour spaces under the platform's names for them. */
object NamedColorSpaces {
    val SRGB = ColorSpaces.Srgb
    val ACES = ColorSpaces.Aces
    val ACESCG = ColorSpaces.Acescg
    val ADOBE_RGB = ColorSpaces.AdobeRgb
    val BT2020 = ColorSpaces.Bt2020
    val BT709 = ColorSpaces.Bt709
    val CIE_LAB = ColorSpaces.CieLab
    val CIE_XYZ = ColorSpaces.CieXyz
    val DCI_P3 = ColorSpaces.DciP3
    val DISPLAY_P3 = ColorSpaces.DisplayP3
    val EXTENDED_SRGB = ColorSpaces.ExtendedSrgb
    val LINEAR_EXTENDED_SRGB = ColorSpaces.LinearExtendedSrgb
    val LINEAR_SRGB = ColorSpaces.LinearSrgb
    val NTSC_1953 = ColorSpaces.Ntsc1953
    val PRO_PHOTO_RGB = ColorSpaces.ProPhotoRgb
    val SMPTE_C = ColorSpaces.SmpteC
}

/** A transfer curve of a Compose colour space as the platform takes it: 0 the OETF, 1 the EOTF. */
class TransferFunctionAdapter(private val curve: (Double) -> Double, val kind: Int) : DoubleUnaryOperator {
    override fun applyAsDouble(operand: Double): Double = curve(operand)
}

object ColorSpaceWarnings {
    fun logWarning() {
        Log.v("ColorSpace", "building a platform colour space from a Compose one")
    }

    fun logChannelWarning() {
        Log.v("NotificationsManager", "creating the notification channel")
    }
}

/** The helpers that need API 26 and above: bitmap configs, audio focus requests, colour modes. */
object BitmapConfigs {
    fun hardware(): Bitmap.Config = Bitmap.Config.HARDWARE

    fun rgbaF16(): Bitmap.Config = Bitmap.Config.RGBA_F16

    fun toAudioFocusRequest(request: Any?): AudioFocusRequest = request as AudioFocusRequest

    fun colorMode(configuration: Configuration): Int = configuration.colorMode

    fun setColorMode(configuration: Configuration, mode: Int) {
        configuration.colorMode = mode
    }
}

/** The helpers that need API 34: sending with background activity starts allowed, colour spaces. */
object PendingIntentHelper {
    fun sendCompat(pendingIntent: PendingIntent) {
        val options = ActivityOptions.makeBasic()
            .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        pendingIntent.send(null, 0, null, null, null, null, options.toBundle())
    }

    fun toPlatformColorSpace(colorSpace: ColorSpace2): android.graphics.ColorSpace = colorSpace.toAndroidColorSpace()
}

object SdkVersion {
    val sdkInt: Int get() = Build.VERSION.SDK_INT
}

object AppStrings {
    val appName: Int get() = R.string.app_name
}

/** Repeating alarms: the hourly story notifications. */
object AlarmSchedule {
    const val repeatIntervalMillis: Long = android.app.AlarmManager.INTERVAL_HOUR
}

object StringConcat {
    @JvmStatic
    fun wrap(value: Long, prefix: String, suffix: String): String = prefix + value + suffix

    /** The parts' strings one after another ("null" for a null part). */
    @JvmStatic
    fun of(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    /** The last value and the closing text appended to [builder], the whole text returned. */
    @JvmStatic
    fun finish(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()
}

object ErrorHandler2 {
    /** A checked fatal exception is thrown on unchanged, without being declared. */
    fun handle(throwable: Throwable): Nothing = throw throwable

    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException("unreachable")
}

/** Audio focus as requested: the API 26 request, or the listener and gain below it. */
class AudioFocusHolder(
    val listener: AudioManager.OnAudioFocusChangeListener,
    val durationHint: Int,
    val focusRequest: Any?,
)

class AutofillValueHolder(val value: AutofillValue)

/** The autofill nodes by view id. */
class AutofillValueMap(val map: Map<Int, Any?>)

class AutofillHolder(val values: Any?)

object AutofillSupport {
    fun fillNode() {
        Log.d("Autofill", "filling a text node")
    }
}

class BitmapHolder(val bitmap: Bitmap?)

/** A range of allowed values; only a finite one has a minimum of its own. */
interface ValueRange

class FiniteRange(val minimum: Float) : ValueRange

enum class GlLock { LOWER, UPPER }

/** A thread pool made on first use, with the thread count it is configured with. */
class ExecutorConfig(val threads: Int)

class ExecutorHolder(config: ExecutorConfig) {
    val executor: ExecutorService by lazy { Executors.newFixedThreadPool(config.threads) }
}

object SharedExecutors {
    private val background: ExecutorService by lazy { Executors.newCachedThreadPool() }

    fun background(): Executor = background
}

/** Told when the audio manager has been fetched on another thread. */
interface AudioReadyCallback {
    fun onAudioReady()
}

/** Blocks a caller until another thread reports that its work is done. */
class BlockingResult(count: Int) : AudioReadyCallback {
    private val latch = CountDownLatch(count + 1)

    override fun onAudioReady() {
        latch.countDown()
    }

    fun await() {
        latch.await()
    }
}

object ReflectionHolder {
    val instance = ReflectionHolder
}

object ParameterDescriptions {
    val format: (Parameter) -> CharSequence = { it.type.simpleName + " " + it.name }
}

/** Finds a creator declared on a Kotlin class's companion object (a JsonCreator-annotated method). */
object ClassFunctions {
    fun findCreator(kClass: KClass<*>): Method? =
        kClass.java.declaredClasses.firstOrNull { it.simpleName == "Companion" }
            ?.declaredMethods?.firstOrNull { it.getAnnotation(JsonCreator::class.java) != null }
}

object FunctionMethods {
    fun javaMethodOf(function: Method): Method = function
}

/** A big-picture style whose picture is set as an icon. */
class PictureStyle(val variant: Int) : Notification.BigPictureStyle() {
    var picture: IconCompat? = null
        set(value) {
            field = value
            bigPicture(value?.bitmap)
        }
}

/**
 * A notification builder with its fields as properties. The notification it holds is where the
 * flags, sound, icon and vibration are set; build() carries them over.
 */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    var contentIntent: PendingIntent? = null
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var category: String? = null
    var priority: Int = Notification.PRIORITY_DEFAULT
    private var style: Notification.Style? = null
    /** The buttons, in the order they show. */
    val actions = ArrayList<NotificationAction>()
    /** Notification.FOREGROUND_SERVICE_* (1 shows it at once). */
    var serviceBehavior: Int = Notification.FOREGROUND_SERVICE_DEFAULT
    var visibility: Int = Notification.VISIBILITY_PRIVATE
    private var largeIcon: android.graphics.Bitmap? = null

    val notification = Notification()

    fun setLargeIcon(bitmap: android.graphics.Bitmap?) {
        largeIcon = bitmap
    }

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun setStyle(style: Notification.Style) {
        this.style = style
    }

    fun build(): Notification {
        val builder = Notification.Builder(context, channelId)
            .setContentIntent(contentIntent)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setCategory(category)
            .setPriority(priority)
            .setStyle(style)
            .setSmallIcon(notification.icon)
            .setSound(notification.sound, notification.audioAttributes)
            .setVibrate(notification.vibrate)
            .setLargeIcon(largeIcon)
            .setVisibility(visibility)
            .setForegroundServiceBehavior(serviceBehavior)
            .setDeleteIntent(notification.deleteIntent)
        for (action in actions) {
            builder.addAction(Notification.Action.Builder(action.icon?.toIcon(context), action.title, action.actionIntent).build())
        }
        val built = builder.build()
        built.flags = built.flags or notification.flags
        return built
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        fun limitText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text

        fun limitLength(text: CharSequence?): CharSequence? = limitText(text)
    }
}
