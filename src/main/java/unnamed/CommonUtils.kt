/*
 * Stateless helpers that each work only on their arguments: string building, hash combining, map
 * filling, logging through SDK calls, a close helper for several resource kinds, and scaling dp
 * image sizes to pixels. Several helpers append to a caller-supplied StringBuilder and so change
 * it in place. No helper keeps state between calls.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.Color
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.ViewGroup
import com.applovin.impl.sdk.o
import com.applovin.impl.sdk.utils.JsonUtils
import com.mbridge.msdk.foundation.tools.q0
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.SpreadBuilder
import kotlin.math.sin
import org.json.JSONArray
import org.json.JSONObject

object CommonUtils {
    /**
     * Appends to the caller's builder, so the message stays in it afterwards; a null message is
     * appended as "null".
     */
    fun logException(tag: String, prefix: StringBuilder, e: Throwable) {
        prefix.append(e.message)
        q0.a(tag, prefix.toString())
    }

    /**
     * Mutates prefix by appending url before the whole text is passed on.
     */
    fun logWithCode(prefix: StringBuilder, s: Int, url: String, code: Int, body: String) {
        prefix.append(url)
        sg.bigo.ads.bm.a.a(s, code, body, prefix.toString())
    }

    /**
     * Codes 1 to 7 map to token names; any other code gives the string "null", not a null
     * reference.
     */
    fun docTokenName(type: Int): String = when (type) {
        1 -> "Doctype"
        2 -> "StartTag"
        3 -> "EndTag"
        4 -> "Comment"
        5 -> "Character"
        6 -> "XmlDecl"
        7 -> "EOF"
        else              -> "null"
    }

    /**
     * For example, angle π/2, amplitude 2 and offset 1 give 3.0.
     */
    fun sinWave(angle: Double, amplitude: Double, offset: Double): Double = sin(angle) * amplitude + offset

    /**
     * For example, seed 17, multiplier 31 and a hash of 5 give (17 + 5) * 31 = 682; Int overflow
     * wraps silently.
     */
    fun hashCombineString(seed: Int, multiplier: Int, value: String): Int = (seed + value.hashCode()) * multiplier
    fun hashCombineList(seed: Int, multiplier: Int, value: List<*>): Int = (seed + value.hashCode()) * multiplier
    /**
     * Boolean.hashCode is 1231 for true and 1237 for false.
     */
    fun hashCombineBoolean(seed: Int, multiplier: Int, value: Boolean): Int = (seed + value.hashCode()) * multiplier

    /**
     * Returns the builder's size after the add, so it counts owner.di too.
     */
    fun addDi(owner: DiOwner, builder: SpreadBuilder): Int {
        builder.add(owner.di)
        return builder.size()
    }

    fun getImageLoader(): com.mbridge.msdk.foundation.same.image.b =
        com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d())

    fun castFailure(index: Int, list: ArrayList<*>): ClassCastException {
        list[index]!!
        return ClassCastException()
    }

    /**
     * key and index share one map, so if key equals index (for example both 3), valueB overwrites
     * valueA.
     */
    fun putIntegerPair(
        index: Int,
        key: Int?,
        valueA: String,
        valueB: String,
        map: HashMap<Any?, Any?>
    ): Int {
        map[key] = valueA
        map[index] = valueB
        return index
    }

    /**
     * The char goes last: ('!', "a", "b") gives "ab!".
     */
    fun concatWithChar(char: Char, prefix: String, suffix: String): String = StringBuilder(prefix).append(suffix).append(char).toString()

    fun appendIntTo(int: Int, string: String, target: StringBuilder): String {
        target.append(string)
        target.append(int)
        return target.toString()
    }

    fun concat3(a: String, b: String, c: String): String = a + b + c
    fun concat4(a: String, b: String, c: String, d: String): String = a + b + c + d

    /**
     * The throwable's toString goes between before and after.
     */
    fun concatWithThrowable(before: String, after: String, throwable: Throwable): String =
        StringBuilder(before).append(throwable).append(after).toString()

    fun concatWithBoolean(before: String, after: String, boolean: Boolean): String = StringBuilder(before).append(boolean).append(after).toString()

    /**
     * target is mutated, and its whole content is returned; a map of a to 1 with suffix ';' adds
     * "{a=1};".
     */
    fun appendMapTo(target: StringBuilder, map: Map<*, *>, suffix: Char): String {
        target.append(map)
        target.append(suffix)
        return target.toString()
    }

    /**
     * The delegate is notified before the new builder is made from prefix.
     */
    fun notifyAndBuild(
        error: Throwable,
        displayDelegate: com.mbridge.msdk.video.bt.component.a,
        source: Any?,
        prefix: String
    ): StringBuilder {
        displayDelegate.a(source, error.message)
        return StringBuilder(prefix)
    }

    /**
     * If len1 equals len2, the second pair replaces the first and the map holds one entry.
     */
    fun mapOfPairs(len1: String, str1: String, len2: String, str2: String): HashMap<String, String> {
        val pairs = HashMap<String, String>()
        pairs[len1] = str1
        pairs[len2] = str2
        return pairs
    }

    fun iterateViews(container: ViewGroup): Iterator<*> = ViewGroupChildren(container).iterator()

    /**
     * size is only the starting capacity; addSpread adds each element of arr.
     */
    fun spreadOf(size: Int, arr: Array<out Any?>): SpreadBuilder {
        val builder = SpreadBuilder(size)
        builder.addSpread(arr)
        return builder
    }

    /**
     * A fresh empty JSONArray is passed as the fallback value.
     */
    fun getJsonArrayOrEmpty(key: String, json: JSONObject): JSONArray = JsonUtils.getJSONArray(json, key, JSONArray())

    /**
     * Color.rgb packs the three channels into an Int with alpha 255; 255, 0, 0 gives 0xFFFF0000.
     */
    fun putColor(red: Int, green: Int, blue: Int, map: HashMap<Any?, Any?>, key: String) {
        map[key] = Color.rgb(red, green, blue)
    }

    fun emitWrapped(param: MediaInput, callback: MediaEventSink) {
        callback.format(param.build())
    }

    @Throws(Exception::class)
    fun closeQuietly(value: AutoCloseable) {
        when (value) {
            is AutoCloseable -> value.close()
            is ExecutorService -> if (value !== ForkJoinPool.commonPool()) {
                // The shared common pool is never shut down, because other code depends on it.
                var isTerminated = value.isTerminated
                if (!isTerminated) {
                    value.shutdown()
                    var exCaught = false
                    // The loop waits in rounds of up to one day until the executor has terminated.
                    while (!isTerminated) {
                        isTerminated =
                            try {
                                value.awaitTermination(1L, TimeUnit.DAYS)
                            }
                            catch (ex: InterruptedException) {
                                if (!exCaught) {
                                    // Only the first interrupt calls shutdownNow; later interrupts
                                    // just go round the loop again.
                                    value.shutdownNow()
                                    exCaught = true
                                }
                                false
                            }
                    }
                    if (exCaught)
                        // Restores the interrupt flag swallowed by the catch, so callers still see
                        // the interrupt.
                        Thread.currentThread().interrupt()
                }
            }
            is TypedArray -> value.recycle()
            is MediaMetadataRetriever -> value.release()
            is MediaDrm -> value.release()
            else -> ErrorReporter3.reportUnsupported()
        }
    }

    fun logViaSdk(s: String, s1: String, test: o, value: String) {
        test.a(value, s + s1)
    }

    fun logTagged(s: String, s1: String, s2: String) {
        // s2 is the tag; the message is s followed by s1.
        q0.a(s2, s + s1)
    }

    fun putWithIndex(
        firstKey: String,
        firstValue: String,
        map: MutableMap<String, String>,
        indexKey: String,
        indexValue: Int
    ) {
        map[firstKey] = firstValue
        // The index is stored as its decimal string, so 5 becomes "5".
        map[indexKey] = indexValue.toString()
    }

    /** Result's failure check: throws the failure a resumed coroutine was given. */
    @JvmStatic
    fun throwIfFailed(result: Any?) = ResultChecks.throwOnFailure(result)

    /** Adds a source (a suspend block the sign-in runtime starts with the screen) to a screen's Out builder. */
    @JvmStatic
    fun addWatcher(builder: ru.evtatia.sdk.march.OutBuilder, source: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        builder.source(source as suspend () -> Unit)
    }

    /**
     * An image size spec in pixels for a screen density (1.0 mdpi, 2.0 xhdpi, ...): each side in
     * dp times the density, rounded; for example 48 x 48 dp at 3.0 gives 144 x 144. Null without
     * a spec or with a side that is not positive, so that the view's own size is used.
     */
    @JvmStatic
    fun selectByScale(spec: SizeSpec?, density: Float): Dimensions? {
        if (spec == null || spec.widthDp <= 0 || spec.heightDp <= 0) return null
        // Math.round on a Float rounds half up, so 33 dp at 1.5 gives 49.5 and rounds to 50.
        return Dimensions(Math.round(spec.widthDp * density), Math.round(spec.heightDp * density))
    }
}
