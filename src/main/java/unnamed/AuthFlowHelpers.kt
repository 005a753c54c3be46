// Helpers AuthFlowUi calls under these names: Compose's animation vectors, the coroutine launcher,
// string joins, a hashed key table's binary search, colour conversions, composition locals,
// modifiers (clip, shadow, blur, graphics layer, border, background) and resource readers.
package unnamed

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

typealias Vector1 = AnimationVector1D
typealias Vector2 = AnimationVector2D
typealias Vector3 = AnimationVector3D
typealias Vector4 = AnimationVector4D

/** Another name the files give the coroutine builders. */
typealias Launcher = CoroutineBuilders

/** A flow's collector, as a Flow hands values to it. */
typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>

/** A float animation with its converter and visibility threshold. */
typealias AnimatableValue = Animatable<Float, AnimationVector1D>

fun AnimatableValue(value: Float, converter: TwoWayConverter<Float, AnimationVector1D>, threshold: Float, defaults: Int): AnimatableValue =
    Animatable(value, converter, threshold)

object Converters {
    @JvmField val FLOAT: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}

/** The composer's changed checks by argument type. */
fun Composer.changedLong(value: Long): Boolean = changed(value)
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.changedFloat(value: Float): Boolean = changed(value)

/** Lets a Boolean property be read as a call, as the compiled code reads defaultsInvalid(). */
operator fun Boolean.invoke(): Boolean = this

object Continuations {
    @JvmStatic fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}

object Cancellations {
    @JvmStatic fun create(message: String, cause: Throwable?): java.util.concurrent.CancellationException =
        kotlinx.coroutines.CancellationException(message, cause)
}

object Preconditions {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object ConcurrentModification {
    @JvmStatic fun raise(): Nothing = throw ConcurrentModificationException()
}

object ArrayHelpers {
    @JvmStatic fun <T> asList(array: Array<out T>): List<T> = array.asList()

    /** Copies source[startIndex, endIndex) into destination from destinationOffset (Kotlin's copyInto). */
    @JvmStatic fun copyRange(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }
}

object SharedHelpers {
    /** A builder that holds the three parts in order. */
    @JvmStatic fun startBuilder(first: String, second: String, third: String): StringBuilder =
        StringBuilder().append(first).append(second).append(third)

    /** Writes the compound key hash into the node being built and remembers it. */
    @JvmStatic fun <T> updateKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) {
        composer.updateRememberedValue(keyHash)
        composer.apply(value, setter)
    }

    @JvmStatic fun <T> applyKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        updateKeyHash(keyHash, composer, value, setter)
}

object StringJoins {
    @JvmStatic fun finishWith(value: String, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic fun join3(first: String, second: String, third: String): String = first + second + third
}

object TextPrefix {
    /** The first count characters of text, or all of a shorter text. */
    @JvmStatic fun firstChars(count: Int, text: String): String = text.take(count)
}

object BinarySearch {
    /** The index of hash among the first size sorted hashes, or the inverse of its insertion point. */
    @JvmStatic fun search(size: Int, hash: Int, hashes: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val value = hashes[mid]
            when {
                value < hash -> low = mid + 1
                value > hash -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }
}

/** Keys kept in parallel arrays sorted by their hashes. */
class HashedArray {
    @JvmField var hashes = IntArray(0)
    @JvmField var keys = arrayOfNulls<Any?>(0)
    @JvmField var size = 0
}

object KeyHashes {
    @JvmStatic fun current(composer: Composer): Int = composer.compoundKeyHash
}

object NodeKeyHelper {
    /** Sets the node's key hash when it is new or the hash changed, then runs the node's init hook. */
    @JvmStatic fun <T> applyKeyHash(
        keyHash: Int, composer: Composer, setter: Function2<T, Int, Unit>, initComposer: Composer, onInit: Function1<T, Unit>
    ) {
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            SharedHelpers.updateKeyHash(keyHash, composer, keyHash, setter)
        }
        NodeUpdates.init(initComposer, onInit)
    }
}

object ColorCompare {
    @JvmStatic fun same(first: Long, second: Long): Boolean = first == second
}

object GraphicsUtils {
    @JvmStatic fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic fun colorFromArgb(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic fun drawBehind(modifier: Modifier, draw: Function1<Any?, Unit>): Modifier =
        modifier.drawBehind { draw(this) }

    /** An activity-result launcher remembered in the composition, which calls onResult. */
    @JvmStatic fun <I, O> rememberLauncher(contract: ActivityResultContract<I, O>, onResult: Function1<Any?, Unit>, composer: Composer, changed: Int) =
        unnamed.authflow.ComposeCalls.rememberLauncher(contract, onResult, composer, changed)
}

object ColorSchemes {
    @JvmField val LOCAL_COLORS: ProvidableCompositionLocal<AppColors> = ThemeLocals.colors
}

/** An elevation in dp. */
class Elevation(@JvmField val value: Float)

object ElevationLocals {
    @JvmField val LOCAL_ELEVATION: ProvidableCompositionLocal<Elevation> = compositionLocalOf { Elevation(0f) }
}

object ContentColors {
    @JvmField val LOCAL_CONTENT_COLOR: ProvidableCompositionLocal<ColorValue> = compositionLocalOf { ColorValue(Color.Black.value.toLong()) }
}

/** Mixes the surface colour towards the content colour by elevation, as dark themes show it. */
object ElevationOverlay {
    @JvmStatic fun apply(color: Long, elevation: Float, composer: Composer, changed: Int): Long {
        if (elevation <= 0f) return color
        val alpha = ((4.5f * Math.log(elevation.toDouble() + 1).toFloat()) + 2f) / 100f
        val overlay = Color.White.copy(alpha = alpha)
        val base = Color(color.toULong())
        val mixed = Color(
            red = overlay.red * alpha + base.red * (1 - alpha),
            green = overlay.green * alpha + base.green * (1 - alpha),
            blue = overlay.blue * alpha + base.blue * (1 - alpha),
            alpha = base.alpha
        )
        return mixed.value.toLong()
    }
}

object ComposedModifiers {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

object ClipModifiers {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

object ShadowModifiers {
    /** A shadow of elevation dp in shape; the mask's defaults leave clipping off. */
    @JvmStatic fun shadow(modifier: Modifier, elevation: Float, shape: Shape, defaults: Int): Modifier =
        modifier.shadow(elevation.dp, shape, clip = false)
}

object BlurModifiers {
    @JvmStatic fun blur(modifier: Modifier, radius: Float): Modifier = modifier.blur(radius.dp)
}

object LayerModifiers {
    @JvmStatic fun graphicsLayer(modifier: Modifier, alpha: Float, shadowElevation: Float, shape: Shape?, defaults: Int): Modifier =
        modifier.graphicsLayer(alpha = alpha, shadowElevation = shadowElevation, shape = shape ?: androidx.compose.ui.graphics.RectangleShape)
}

/** A border of width dp drawn with brush in shape. */
class BorderElement(@JvmField val width: Float, @JvmField val brush: Brush, @JvmField val shape: Shape) :
    Modifier by Modifier.border(BorderStroke(width.dp, brush), shape)

/** A brush of one packed colour. */
fun SolidColorBrush(color: Long): Brush = SolidColor(Color(color.toULong()))

object ResourceReader {
    @JvmStatic fun string(composer: Composer, id: Int): String = context(composer).getString(id)

    /** The drawable as a painter, at its own size. */
    @JvmStatic fun painter(id: Int, composer: Composer, changed: Int): Painter =
        BitmapPainter(context(composer).getDrawable(id)!!.toBitmap().asImageBitmap())

    @JvmStatic fun context(composer: Composer): Context = composer.consume(LocalContext)
}

object ColorReader {
    @JvmStatic fun color(composer: Composer, id: Int): Long = Color(ResourceReader.context(composer).getColor(id)).value.toLong()
}
