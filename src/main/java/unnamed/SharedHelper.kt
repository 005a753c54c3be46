/*
 * Implements many unrelated callback interfaces in one class. Its instances, held in the
 * companion, differ only by kind, and only parse and toString read that kind; every other member
 * behaves the same for all kinds. The roles include a bitmap source, a JSON serializer for session
 * configs with a shared default, a flexible-type factory and arrangement placement. It also covers
 * gated crash-report logging and helpers that read composition locals.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.datastore.core.CorruptionException
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import okhttp3.ResponseBody

/**
 * Shared implementation of many small callbacks; [kind] selects the behaviour of [parse] and [toString].
 */
open class SharedHelper(val kind: Int) : BitmapSource, ConfigSerializer, FlexibleTypeFactory, ResponseConverter, ComponentCreator, ScaledValueParser, PairMatcher, kotlin.coroutines.f, CacheReleaser, DeclarationFilter, FlagSource, ProjectionLookup, AppsFlyerRequestListener, HorizontalArrangement, VerticalArrangement, BidirectionalArrangement {

    override fun releaseCache(cache: ClearableCache) {
        cache.clear()
    }

    override fun createFlexibleType(proto: TypeProto, flexibleId: String, lowerBound: SimpleTypeValue, upperBound: SimpleTypeValue): TypeValue {
        // Any flexible id other than the platform-type one becomes an error type carrying the id
        // and the text of both bounds. Raw types are bound-checked before the RawTypeValue is
        // returned; everything else becomes an ordinary flexible type.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return ErrorTypes.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
        }

        if (proto.hasExtension(JvmProtoExtensions.isRaw)) {
            val rawType = RawTypeValue(lowerBound, upperBound, 0)
            TypeCheckers.instance.checkBounds(lowerBound, upperBound)
            return rawType
        }

        return FlexibleTypes.create(lowerBound, upperBound)
    }

    /**
     * A successful send needs no action, while onError below logs the code and description at
     * debug level.
     */
    override fun onSuccess() {
    }

    /**
     * These implementations never report a projection or a pair match.
     */
    override fun projectionFor(key: TypeKey): TypeProjectionValue? {
        return null
    }

    override fun matches(first: Any?, second: Any?): Boolean = false

    override fun onError(i: Int, str: String) {
        Log.d("AppsFlyerEvent", "Event failed to be sent:\nError code: $i\nError description: $str")
    }

    override fun createComponent(container: ComponentContainerValue): Any? {
        // Looks up the Executor registered under the BackgroundMarker qualifier and wraps it as a
        // dispatcher. The cast throws ClassCastException if the container returns another type.
        return DispatcherFactory.fromExecutor(container.resolve(QualifiedKey(BackgroundMarker::class.java, Executor::class.java)) as Executor)
    }

    /**
     * The data store falls back to this shared config, whose five fields are all null, when
     * nothing is stored yet.
     */
    override fun getDefaultValue(): Any? {
        return defaultSessionConfigs
    }

    @Throws(CorruptionException::class)
    override fun readFrom(input: InputStream, t: kotlin.coroutines.Continuation<Any?>): Any? = try {
        // Reads the whole stream before decoding. Any decode failure is wrapped in
        // CorruptionException, so the data store treats it as corrupt data.
        JsonCodec.instance.decode(kotlin.text.c.l(StreamUtils.readAllBytes(input)), SessionConfigs.serializer())
    } catch (serialization: Exception) {
        throw CorruptionException("Cannot parse session configs", serialization)
    }

    @Throws(IOException::class)
    override fun writeTo(t: Any?, output: OutputStream, t1: kotlin.coroutines.Continuation<Any?>?): Any? {
        // Writes UTF-8 JSON; a value that is not a SessionConfigs fails the cast before anything
        // is written.
        output.write(JsonCodec.instance.encode(SessionConfigs.serializer(), t as SessionConfigs).toByteArray(Charsets.UTF_8))
        return Unit
    }

    override fun isEnabled(): Boolean? {
        return true
    }

    override fun trimMemory(i: Int) {}

    /**
     * Functions carrying the platformDependent annotation are filtered out; all others are kept.
     */
    override fun isFunctionAvailable(classDeclaration: ClassDeclaration, function: FunctionDeclaration): Boolean = !function.annotations.hasAnnotation(PlatformNames.platformDependent)

    override fun clear() {}

    override fun spacing(): Float = 0.0f

    override fun recycle(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Without a config, bitmaps use ARGB_8888, which takes four bytes per pixel.
     */
    override fun obtain(i: Int, i1: Int): Bitmap = Bitmap.createBitmap(i, i1, Bitmap.Config.ARGB_8888)

    override fun obtain(i: Int, i1: Int, i2: Bitmap.Config): Bitmap = Bitmap.createBitmap(i, i1, i2)

    /**
     * Closes the body without reading it and returns Unit.
     */
    override fun convert(value: Any?): Any? {
        (value as ResponseBody).close()
        return Unit
    }

    /**
     * Only kind 4 parses colours; every other kind reads one float and multiplies it by scale, so
     * 2.5 with scale 3 gives 7.5.
     */
    override fun parse(reader: JsonTokenReader, scale: Float): Any? = when (kind) {
        4 -> {
            // Red, green, blue and an optional alpha, possibly wrapped in an array; values up to 1 are scaled to 0..255.
            val isArray = reader.peek() == 1
            if (isArray) reader.beginArray()
            var red = reader.nextDouble()
            var green = reader.nextDouble()
            var blue = reader.nextDouble()
            // Alpha is read only when the next token code is 7; otherwise it defaults to 1.0
            // before scaling.
            var alpha = if (reader.peek() == 7) reader.nextDouble() else 1.0
            if (isArray) reader.endArray()
            // Scaling depends on all three channels together: 0.5, 0.25, 1.0 become 127, 63, 255
            // after toInt truncation, but 0.5, 2.0, 1.0 stays unscaled. Alpha is scaled only along
            // with them, and only if it is itself at most 1.
            if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
                red *= 255.0
                green *= 255.0
                blue *= 255.0
                if (alpha <= 1.0) {
                    alpha *= 255.0
                }
            }
            Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
        }
        else -> JsonValues.readFloat(reader) * scale
    }

    override fun arrange(density: MeasureDensity, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDir, outPositions: IntArray) {
        // Left-to-right places with false, and any other direction passes true to
        // Arrangements.place. The vertical overload always passes false.
        if (layoutDirection == LayoutDir.Ltr) {
            Arrangements.place(totalSize, sizes, outPositions, false)
            return
        }
        Arrangements.place(totalSize, sizes, outPositions, true)
    }

    override fun arrange(density: MeasureDensity, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        Arrangements.place(totalSize, sizes, outPositions, false)
    }

    /**
     * Appends an ElementWrapper with default settings after the given modifier.
     */
    fun decorate(
        modifier: UiModifier,
        spec: ElementSpec,
    ): UiModifier = modifier.then(ElementWrapper(spec, ElementDefaults.instance))

    /**
     * These lifecycle and config-update callbacks do nothing.
     */
    fun onStart() {}

    fun onStop() {}

    fun onConfigUpdated(update: ConfigUpdate) {
    }

    /**
     * Warnings and above are always logged; lower levels only when enabled for the tag.
     */
    fun isLoggable(i: Int): Boolean = 4 <= i || Log.isLoggable("FirebaseCrashlytics", i)

    /**
     * Verbose (2) and debug (3) output needs the tag enabled through Log.isLoggable. Warnings (5)
     * always pass, because levels from 4 upward skip that check.
     */
    fun logVerbose(str: String) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null)
        }
    }

    fun logDebug(str: String) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null)
        }
    }

    fun logWarning(
        e: Exception,
        msg: String,
    ) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", msg, e)
        }
    }

    /**
     * Only kind 26 has a fixed label; other kinds use the default Object text.
     */
    override fun toString(): String = when (kind) {
        26 -> "Arrangement#Center"
        else -> super.toString()
    }

    companion object {

        @JvmField
        val kind1 = SharedHelper(1)

        @JvmField
        val kind2 = SharedHelper(2)

        @JvmField
        val kind3 = SharedHelper(3)

        /**
         * Parses colours in [parse].
         */
        @JvmField
        val colorParser = SharedHelper(4)

        @JvmField
        val kind5 = SharedHelper(5)

        @JvmField
        val kind6 = SharedHelper(6)

        @JvmField
        val kind7 = SharedHelper(7)

        @JvmField
        val kind8 = SharedHelper(8)

        @JvmField
        val kind9 = SharedHelper(9)

        /**
         * A separate object with the same kind as kind9, so an identity comparison tells the two
         * apart even though they behave alike.
         */
        @JvmField
        val kind9Alias = SharedHelper(9)

        @JvmField
        val kind10 = SharedHelper(10)

        @JvmField
        val kind11 = SharedHelper(11)

        @JvmField
        val kind12 = SharedHelper(12)

        @JvmField
        val kind13 = SharedHelper(13)

        @JvmField
        val kind14 = SharedHelper(14)

        @JvmField
        val kind15 = SharedHelper(15)

        @JvmField
        val packageViewFactoryKey = CapabilityKey("PackageViewDescriptorFactory")

        @JvmField
        val kind16 = SharedHelper(16)

        @JvmField
        val kind18 = SharedHelper(18)

        @JvmField
        val kind19 = SharedHelper(19)

        /**
         * Returned by getDefaultValue of every instance.
         */
        @JvmField
        val defaultSessionConfigs = SessionConfigs(null, null, null, null, null)

        @JvmField
        val kind20 = SharedHelper(20)

        @JvmField
        val kind21 = SharedHelper(21)

        @JvmField
        val kind22 = SharedHelper(22)

        @JvmField
        val kind23 = SharedHelper(23)

        /**
         * Reads the font family resolver of the current composition.
         */
        @JvmStatic
        fun currentFontFamilyResolver(composer: LifecycleEvent): FontResolver {
            // The cast fails for composers that are not a GroupComposer. startGroup and
            // endGroup(false) must stay paired around the consume call, and each reader uses its
            // own fixed group key.
            val groupComposer = composer as GroupComposer
            groupComposer.startGroup(688974506)
            val resolver = groupComposer.consume(LocalValues.fontFamilyResolver) as FontResolver
            groupComposer.endGroup(false)
            return resolver
        }

        /**
         * Reads the density of the current composition.
         */
        @JvmStatic
        fun currentDensity(composer: LifecycleEvent): DensityInfo {
            val groupComposer = composer as GroupComposer
            groupComposer.startGroup(-943981937)
            val density = groupComposer.consume(LocalValues.density) as DensityInfo
            groupComposer.endGroup(false)
            return density
        }

        /**
         * Reads the haptic feedback of the current composition.
         */
        @JvmStatic
        fun currentHapticFeedback(composer: LifecycleEvent): HapticController {
            val groupComposer = composer as GroupComposer
            groupComposer.startGroup(-1883904958)
            val hapticFeedback = groupComposer.consume(LocalValues.hapticFeedback) as HapticController
            groupComposer.endGroup(false)
            return hapticFeedback
        }

        /**
         * Maps each known flag to the matching kind; null and any other flag fall back to FINAL.
         */
        @JvmStatic
        fun modalityOf(flag: ModalityFlag?): ModalityKind = when (flag) {
            ModalityFlag.FINAL -> ModalityKind.FINAL
            ModalityFlag.OPEN -> ModalityKind.OPEN
            ModalityFlag.ABSTRACT -> ModalityKind.ABSTRACT
            ModalityFlag.SEALED -> ModalityKind.SEALED
            else -> ModalityKind.FINAL
        }
    }
}
