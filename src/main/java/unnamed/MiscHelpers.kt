/*
 * Collects unrelated static helpers that build strings, maps, sets, layout parameters and spread
 * builders, then return them or hand them to library calls. The object holds no fields and no
 * method keeps state between calls, so the methods can be called in any order. Several take a
 * caller's StringBuilder and append to it. That builder is changed in place, and its whole
 * contents, including any earlier text, form the message or result. The @JvmStatic marks let Java
 * callers reach each method as a static member.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import com.applovin.impl.sdk.utils.JsonUtils
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.SpreadBuilder
import org.json.JSONArray
import org.json.JSONObject

object MiscHelpers {

    @JvmStatic
    fun postMediaItem(drawState: MediaInput, sink: MediaEventSink) {
        val mediaItem = drawState.build()
        sink.format(mediaItem)
    }

    @JvmStatic
    fun joinWithBoolean(prefix: String, suffix: String, flag: Boolean): String {
        return StringBuilder(prefix).append(flag).append(suffix).toString()
    }

    @JvmStatic
    fun sendMessageWithArgs(prefix: String, suffix: String, logger: com.applovin.impl.sdk.n, tag: String) {
        val message = StringBuilder(prefix).append(suffix).toString()
        logger.a(tag, message)
    }

    @JvmStatic
    fun logChartboostError(subject: String, prefix: String, tag: String, e: Exception) {
        val msg = StringBuilder(prefix).append(e).toString()
        com.chartboost.sdk.impl.f4.b(tag, msg)
    }

    @JvmStatic
    fun addSpaceView(width: Int, height: Int, weight: Float, container: sg.bigo.ads.ad.interstitial.e.b.a, space: Space) {
        val lp = LinearLayout.LayoutParams(width, height, weight)
        container.addView(space, lp)
    }

    @JvmStatic
    fun copyBytesAsChars(text: String, charsetName: String, dest: CharArray, offset: Int, length: Int) {
        val bytes = (text as java.lang.String).getBytes(charsetName)
        ByteBuffer.wrap(bytes).asCharBuffer().get(dest, offset, length)
    }

    @JvmStatic
    fun logConcatenated(firstCode: Int, secondCode: Int, value: String, prefix: String, tag: String) {
        val message = prefix.plus(value)
        sg.bigo.ads.common.t.a.a(firstCode, secondCode, tag, message)
    }

    @JvmStatic
    fun appendListAndSuffix(builder: StringBuilder, list: List<*>, suffix: String): String {
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun putColorRgb(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
        val color = android.graphics.Color.rgb(red, green, blue)
        map[key] = color
    }

    // The non-null parameter types make every argument checked for null on entry.
    @JvmStatic
    fun requireNonNulls(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
    ) {
    }

    @JvmStatic
    fun logWithCodes(builder: StringBuilder, firstCode: Int, suffix: String, secondCode: Int, tag: String) {
        builder.append(suffix)
        val msg = builder.toString()
        sg.bigo.ads.common.t.a.a(firstCode, secondCode, tag, msg)
    }

    @JvmStatic
    fun addDescriptorToSpread(node: org.kodein.di.DI, builder: SpreadBuilder): Int {
        builder.add(node.di)
        return builder.size()
    }

    @JvmStatic
    fun createSpreadBuilder(capacity: Int, items: Array<Any?>): SpreadBuilder {
        val builder = SpreadBuilder(capacity)
        builder.addSpread(items)
        return builder
    }

    @JvmStatic
    fun logConcatenatedMessage(prefix: String, suffix: String, tag: String) {
        val message = StringBuilder(prefix).append(suffix).toString()
        com.mbridge.msdk.foundation.tools.q0.a(tag, message)
    }

    @JvmStatic
    fun createRelativeLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(width, height)
        params.addRule(rule)
        return params
    }

    @JvmStatic
    fun addFourToSet(set: HashSet<String>, first: String, second: String, third: String, fourth: String) {
        set.add(first)
        set.add(second)
        set.add(third)
        set.add(fourth)
    }

    @JvmStatic
    fun concatWithBoolean(first: String, second: String, third: String, suffix: String, flag: Boolean): String {
        return StringBuilder(first).append(second).append(third).append(flag).append(suffix).toString()
    }

    @JvmStatic
    fun putTwoEntries(value: Int, key: Int?, first: String, second: String, map: HashMap<Any?, String>): Int? {
        map[key] = first
        val boxed: Int? = value
        map[boxed] = second
        return boxed
    }

    @JvmStatic
    fun getSettingsFor(settings: com.mbridge.msdk.setting.h): com.mbridge.msdk.setting.g {
        val controller = com.mbridge.msdk.foundation.controller.c.n()
        val context = controller.b()
        return settings.d(context)
    }

    @JvmStatic
    fun logExceptionWarning(e: Exception, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        val msg = builder.toString()
        com.mbridge.msdk.foundation.tools.q0.b(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, builder: StringBuilder, e: Throwable) {
        // A null message becomes "null", and the caller's builder keeps the appended text.
        builder.append(e.message)
        val msg = builder.toString()
        com.mbridge.msdk.foundation.tools.q0.a(tag, msg)
    }

    @JvmStatic
    fun logMyTargetError(e: Throwable, builder: StringBuilder) {
        builder.append(e.message)
        com.my.target.gb.a(builder.toString())
    }

    @JvmStatic
    fun concatWithInt(number: Int, first: String, second: String, third: String, suffix: String): String {
        return StringBuilder(first).append(second).append(third).append(number).append(suffix).toString()
    }

    @JvmStatic
    fun getImageLoader(
    ): com.mbridge.msdk.foundation.same.image.b {
        val controller = com.mbridge.msdk.foundation.controller.c.n()
        val context = controller.d()
        return com.mbridge.msdk.foundation.same.image.b.a(context)
    }

    @JvmStatic
    fun mapOfTwoPairs(firstKey: String, firstValue: String, secondKey: String, secondValue: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[firstKey] = firstValue
        map[secondKey] = secondValue
        return map
    }

    @JvmStatic
    fun notifyErrorAndCreateBuilder(e: Throwable, component: com.mbridge.msdk.video.bt.component.a, target: Any, prefix: String): StringBuilder {
        // component.a runs before the builder is made, and the returned builder holds only prefix,
        // not the exception message.
        component.a(target, e.message)
        return StringBuilder(prefix)
    }

    @JvmStatic
    fun <T> newSynchronizedList(): MutableList<T> {
        val list = ArrayList<T>()
        // Single calls lock on the wrapper, but callers must synchronize on the returned list
        // themselves while iterating it.
        return java.util.Collections.synchronizedList(list)
    }

    @JvmStatic
    fun getJsonArray(
        key: String,
        obj: JSONObject,
    ): JSONArray {
        return JsonUtils.getJSONArray(obj, key, JSONArray())
    }

    @JvmStatic
    inline fun appendExceptionMessage(
        e: Exception,
        builder: StringBuilder,
    ): String
    {
        builder.append(e.message)
        return builder.toString()
    }

    @JvmStatic
    inline fun internAndAppend(
        text: String,
        suffix: String,
        builder: StringBuilder,
    ): String {
        // intern returns the pooled string equal to text, so the appended characters are
        // unchanged. The builder is modified in place.
        builder.append(text.intern()).append(suffix)
        return builder.toString()
    }
}
