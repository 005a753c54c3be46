package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.google.gson.Gson
import com.parse.ParseUser
import java.io.EOFException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType
import fenbenor.me.R
import fenbenor.me.entities.search.SearchFilters

/**
 * Subclasses supply placeholder, and hasContent is true exactly when it is non-null unless a
 * subclass overrides the open getter. The helpers below live in the companion, so none of them
 * needs an instance.
 */
abstract class AppUtils {

    constructor()

    constructor(unused: Int)

    /**
     * Subclasses decide this value; hasContent reads it on every access instead of caching it.
     */
    abstract val placeholder: PlaceholderValue?

    open val hasContent: Boolean
        get() = placeholder != null

    companion object {

        /**
         * Must be assigned before the first read; as a lateinit property, a read before assignment
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var appContext: Context

        /**
         * Reflective handle that setCanvasBarrier invokes below API 29 when inOrder is true; it
         * stays null if lookup failed, and the barrier call then does nothing.
         */
        @JvmField
        var insertReorderBarrierMethod: Method? = null

        /**
         * Counterpart handle invoked when inOrder is false; null after a failed lookup, in which
         * case nothing is called.
         */
        @JvmField
        var insertInorderBarrierMethod: Method? = null

        /**
         * Set after the first lookup attempt whether or not the methods were found, so later calls
         * skip reflection and use whatever handles were stored.
         */
        @JvmField
        var barrierMethodsResolved: Boolean = false

        /**
         * One shared zero-length array, so callers that need an empty stack trace don't allocate a
         * new one each time.
         */
        @JvmField
        val emptyStackTrace = emptyArray<StackTraceElement>()

        /**
         * Reads the user's "abtests" JSON object, turns it into its string form, parses that with
         * Gson into a HashMap and wraps the map in AbTests. A user without that object gives null.
         */
        @JvmStatic
        fun readAbTests(currentUser: ParseUser): AbTests? {
            currentUser.getJSONObject("abtests")?.let { abTestsJson ->
                val map = Gson().fromJson(abTestsJson.toString(), HashMap::class.java)
                return AbTests(map)
            }
            return null
        }

        /**
         * Treats the Long as two packed floats, one in the high 32 bits and one in the low 32
         * bits, and halves each independently. Example: a pair holding 6.0f high and 3.0f low
         * comes back holding 3.0f and 1.5f.
         */
        @JvmStatic
        fun halveFloatPair(pair: Long): Long {
            val half = Float.fromBits((pair shr 32).toInt()) / 2.0f
            val remainderHalf = Float.fromBits((pair and 0xffffffffL).toInt()) / 2.0f
            val halfBits = half.toRawBits().toLong()
            // The low half is masked before the OR because toLong sign-extends. A negative float
            // such as -1.0f has a negative raw Int, which would otherwise fill the high 32 bits
            // with ones and wipe out the other value.
            return (remainderHalf.toRawBits().toLong() and 0xffffffffL) or (halfBits shl 32)
        }

        // Uses the provided loader, else the shared one, created once under a lock.
        @JvmStatic
        fun rememberImageLoader(localImageLoader: androidx.compose.runtime.ProvidableCompositionLocal<Any?>, composer: Composer): ImageLoaderApi {
            // This cast, and the same one in the Compose functions below, requires the Composer to
            // be a ComposerEngine; any other implementation throws ClassCastException.
            val composerImpl = composer as ComposerEngine
            val provided = composerImpl.consume(localImageLoader) as ImageLoaderApi?
            if (provided == null) {
                val context = composerImpl.consume(LocalContext) as Context
                // The unlocked read is the fast path. The instance is read again inside the lock,
                // so two callers racing past the null check build only one loader.
                val current = ImageLoaderSingleton.instance
                if (current == null) {
                    val locked = synchronized(ImageLoaderSingleton.lock) {
                        val existing = ImageLoaderSingleton.instance
                        if (existing == null) {
                            context.applicationContext
                            // Built from the calling composable's Context. Once stored, every
                            // later caller without a provided loader gets this same instance.
                            val created = ImageLoaderFactory(context).build()
                            ImageLoaderSingleton.instance = created
                            // Returning here leaves rememberImageLoader straight from inside the
                            // synchronized block, which releases the lock.
                            return created
                        }
                        existing
                    }
                    return locked
                }
                return current
            }
            return provided
        }

        /**
         * Hands the host's lifecycle to LifecycleScopes.coroutineScope; the scope returned and its
         * cancellation are decided by that helper.
         */
        @JvmStatic
        fun LifecycleHost.asLifecycleScope(): HostScope = LifecycleScopes.coroutineScope(lifecycle)

        /**
         * A null receiver gives null. Otherwise the "custom" field is read as a string and passed
         * to parseOneSignalId, so the result is the "i" value nested inside that string.
         */
        @JvmStatic
        fun JSONObject?.parseCustomPayload(): String? {
            if (this == null) {
                return null
            }
            // A payload without "custom" yields null.
            return optString("custom", null)?.parseOneSignalId()
        }

        // Parses a JSON string and returns its OneSignal "i" id
        @JvmStatic
        fun String?.parseOneSignalId(): String? {
            // Both failure paths return null and log a message instead of throwing: a string that
            // isn't JSON, and JSON without an "i" field. Example: {"i":"abc"} gives "abc", while
            // {"x":1} gives null.
            return try {
                val customJSON = JSONObject(this)
                if (customJSON.has("i")) {
                    customJSON.optString("i", null)
                } else {
                    com.onesignal.y.a(6, "Not a OneSignal formatted JSON string. No 'i' field in custom.", null)
                    null
                }
            } catch (error: JSONException) {
                com.onesignal.y.a(6, "Not a OneSignal formatted JSON String, error parsing string as JSON.", null)
                null
            }
        }

        /**
         * Resolves a string resource through the Context found in LocalContext. The
         * LocalConfiguration value is read and discarded. Reading a composition local subscribes
         * the current scope to it, so a configuration change such as a new locale recomposes the
         * caller and looks the string up again.
         */
        @JvmStatic
        fun getString(composer: Composer, stringId: Int): String {
            val configurationLocal = LocalConfiguration
            val composerImpl = composer as ComposerEngine
            composerImpl.consume(configurationLocal)
            return (composerImpl.consume(LocalContext) as Context).resources.getString(stringId)
        }

        /**
         * Detects Kotlin classes by finding the kotlin.Metadata annotation, matched by class name
         * among the class's own declared annotations. Annotations inherited from superclasses are
         * not considered.
         */
        @JvmStatic
        fun isKotlinClass(clazz: Class<*>): Boolean =
            clazz.declaredAnnotations.any { it.annotationClass.java.name == "kotlin.Metadata" }

        /**
         * True only when the bundle is non-null and non-empty and holds a "custom" string whose
         * JSON has an "i" field. A bundle lacking "custom" is logged and reported false. Null or
         * empty bundles return false without logging.
         */
        @JvmStatic
        fun hasOneSignalPayload(bundle: Bundle?): Boolean {
            var id: String? = null
            if (bundle != null && !bundle.isEmpty) {
                val custom = bundle.getString("custom", null)
                if (custom != null) {
                    id = custom.parseOneSignalId()
                } else {
                    com.onesignal.y.a(6, "Not a OneSignal formatted Bundle. No 'custom' field in the bundle.", null)
                }
            }
            return id != null
        }

        /**
         * Linear blend where percent 0 gives a, 1 gives b, and values outside 0..1 extrapolate.
         * Example: a 10, b 20 and percent 0.25 give 0.25 × 20 + 0.75 × 10 = 12.5.
         */
        @JvmStatic
        fun lerpFloat(a: Float, b: Float, percent: Float): Float {
            return percent * b + (1.0f - percent) * a
        }

        /**
         * Adds the rounded share of the difference to a. Example: a 10, b 20 and percent 0.25 give
         * 10 × 0.25 = 2.5, which Math.round turns into 3, so the result is 13.
         */
        @JvmStatic
        fun lerpInt(a: Int, b: Int, percent: Float): Int {
            return a + Math.round((b - a).toDouble() * percent).toInt()
        }

        /**
         * Scans consecutive tags starting at the peek position. Only the first tag is decoded; the
         * bodies of any that follow are skipped. The peek position then moves past all of them, so
         * the caller's next read starts after the tags. Returns null when no tag was found or the
         * decoded tag has no entries.
         */
        @JvmStatic
        fun readId3Metadata(input: PeekableInput, isFullContainer: Boolean): MetadataList? {
            // With isFullContainer no frame predicate is passed; otherwise the decoder's default
            // predicate is handed to Id3TagDecoder.
            val framePredicate = if (isFullContainer) null else Id3TagDecoder.defaultFramePredicate
            // A reused 10-byte buffer that holds one tag header at a time.
            val id3Data = ByteScanner(10)
            var metadata: MetadataList? = null
            var totalFramesSize = 0
            while (true) {
                try {
                    // Running out of data while peeking a header ends the scan normally. A short
                    // read while peeking a body further down is not caught and propagates to the
                    // caller.
                    input.peekFully(id3Data.data, 0, 10)
                } catch (e: EOFException) {
                    break
                }
                id3Data.setPosition(0)
                // The first three header bytes must equal the marker constant; anything else means
                // no further tag and ends the loop.
                if (id3Data.readUnsignedInt24() != 4801587) {
                    break
                }
                // Skips the three bytes after the marker, leaving the last four header bytes to be
                // read as a synch-safe size.
                id3Data.skipBytes(3)
                val bodySize = id3Data.readSynchSafeInt()
                // The stored size excludes the 10-byte header. Example: a body size of 1000 gives
                // a tag of 1010 bytes, and all 1010 count toward totalFramesSize.
                val tagSize = bodySize + 10
                if (metadata == null) {
                    // The whole tag, header included, is copied into one array because the decoder
                    // receives the full tag together with its size.
                    val frame = ByteArray(tagSize)
                    System.arraycopy(id3Data.data, 0, frame, 0, 10)
                    input.peekFully(frame, 10, bodySize)
                    metadata = Id3TagDecoder(framePredicate).decode(tagSize, frame)
                } else {
                    input.advancePeekPosition(bodySize)
                }
                totalFramesSize += tagSize
            }
            // Peeking moved the peek position but consumed nothing. Resetting and then advancing
            // by the total leaves the position just past the last tag.
            input.resetPeekPosition()
            input.advancePeekPosition(totalFramesSize)
            if (metadata != null && metadata.entries.size != 0) {
                return metadata
            }
            return null
        }

        /**
         * Reads an escape-coded integer. A prefixLength-bit field is read first; when it is all
         * ones, a suffixLength-bit field is added; when that is also all ones, a further
         * suffixEscapeCode-bit field is added too. Returns -1 whenever too few bits remain for the
         * next field, and fields already read stay consumed.
         */
        @JvmStatic
        fun readVariableLengthInt(
            data: BitReader,
            prefixLength: Int,
            suffixLength: Int,
            suffixEscapeCode: Int
        ): Int {
            // No width may exceed 31 bits.
            Checks.checkArgument(Math.max(Math.max(prefixLength, suffixLength), suffixEscapeCode) <= 31)
            val allPrefixBits = (1 shl prefixLength) - 1
            val allSuffixBits = (1 shl suffixLength) - 1
            CommonOps.checkedAdd(CommonOps.checkedAdd(allPrefixBits, allSuffixBits), 1 shl suffixEscapeCode)
            if (data.bitsLeft() < prefixLength) {
                return -1
            }
            // Example with widths 5, 8 and 16: a prefix of 7 returns 7. A prefix of 31 reads 8
            // more bits, so a suffix of 10 returns 41. A suffix of 255 then reads 16 more bits x
            // and returns 31 + 255 + x.
            val readFromPrefix = data.readBits(prefixLength)
            if (readFromPrefix != allPrefixBits) {
                return readFromPrefix
            } else if (data.bitsLeft() < suffixLength) {
                return -1
            }
            val readFromSuffix = data.readBits(suffixLength)
            val value = readFromPrefix + readFromSuffix
            if (readFromSuffix != allSuffixBits) {
                return value
            } else if (data.bitsLeft() < suffixEscapeCode) {
                return -1
            }
            return data.readBits(suffixEscapeCode) + value
        }

        /**
         * Parses a seek table whose 24-bit length follows one skipped byte. Each point takes 18
         * bytes: an 8-byte sample number, an 8-byte offset and 2 skipped bytes. Example: a length
         * of 54 leaves room for 3 points.
         */
        @JvmStatic
        fun readSeekTable(data: ByteScanner): SeekPoints {
            data.skipBytes(1)
            val length = data.readUnsignedInt24()
            val endPosition = data.position.toLong() + length
            // A remainder shorter than 18 bytes is not a point; the final skip to endPosition
            // moves past it.
            val count = length / 18
            var sampleNumbers = LongArray(count)
            var offsets = LongArray(count)
            for (index in 0 until count) {
                val sampleNumber = data.readLong()
                // A value of -1 ends the table early.
                if (sampleNumber == -1L) {
                    // The arrays are cut to the points read so far. The sentinel's own offset and
                    // trailing bytes are never read; the skip after the loop moves past them.
                    sampleNumbers = sampleNumbers.copyOf(index)
                    offsets = offsets.copyOf(index)
                    break
                }
                sampleNumbers[index] = sampleNumber
                offsets[index] = data.readLong()
                data.skipBytes(2)
            }
            // Skipping to endPosition leaves data at the end of the table whether the loop ran to
            // count or stopped at a sentinel.
            data.skipBytes((endPosition - data.position).toInt())
            return SeekPoints(sampleNumbers, offsets)
        }

        /**
         * Consumes a fixed layout from the bit reader: 11 bits unconditionally, then two flag
         * bits, then 5 more bits if the first flag is set and 6 more if the second is. Nothing is
         * returned, and the reader must start exactly at the first of these fields. That makes 13
         * bits at least and 24 at most.
         */
        @JvmStatic
        fun skipSeqHeaderFlags(data: BitReader) {
            data.skipBits(3)
            data.skipBits(8)
            val hdrFlag = data.readBit()
            val sscf = data.readBit()
            if (hdrFlag) {
                data.skipBits(5)
            }
            if (sscf) {
                data.skipBits(6)
            }
        }

        /**
         * Advances the reader past a block whose 2-bit mode sets its layout. Mode 0 is 6 more
         * bits. Mode 1 is 7 bits per sub-section. Mode 2 walks the sub-sections one by one. Mode 3
         * consumes only the mode and the sub-section count.
         */
        @JvmStatic
        fun skipPredictionData(data: BitReader) {
            val predictionMode = data.readBits(2)
            var valueBits = 6
            if (predictionMode == 0) {
                data.skipBits(6)
                return
            }
            var scaleBits = 5
            // The count is escape coded with widths 5, 8 and 16, plus one; an encoded 3 means 4
            // sub-sections. If the reader runs short, readVariableLengthInt returns -1 and the
            // count becomes 0.
            val numSubSections = readVariableLengthInt(data, 5, 8, 16) + 1
            if (predictionMode == 1) {
                data.skipBits(numSubSections * 7)
                return
            }
            if (predictionMode == 2) {
                val longTermBaseSampleRate = data.readBit()
                // The flag chooses between two encodings. When set, values use 8 bits with
                // multiplier 1 and the scale field takes 7 bits. When clear, values use 6 bits
                // with multiplier 5 and the scale field takes 5 bits.
                val multiplier = if (longTermBaseSampleRate) 1 else 5
                if (longTermBaseSampleRate) {
                    scaleBits = 7
                }
                if (longTermBaseSampleRate) {
                    valueBits = 8
                }
                var index = 0
                while (index < numSubSections) {
                    val value: Int
                    // A leading set bit marks a short section: 7 bits are skipped and its value
                    // counts as 0, so it never covers the following section.
                    if (data.readBit()) {
                        data.skipBits(7)
                        value = 0
                    } else {
                        // The scale field is read only when the 2-bit field equals 3, because &&
                        // stops early. A nonzero scaled scale then costs one more bit.
                        if (data.readBits(2) == 3 && data.readBits(scaleBits) * multiplier != 0) {
                            data.skipBit()
                        }
                        // Example with the flag clear: a raw 36 times 5 gives 180. Like 0, that
                        // value skips neither the extra bit here nor the covering check below.
                        value = data.readBits(valueBits) * multiplier
                        if (value != 0 && value != 180) {
                            data.skipBit()
                        }
                        data.skipBit()
                    }
                    // Such a section may cover the next one as well.
                    if (value != 0 && value != 180 && data.readBit()) {
                        index++
                    }
                    index++
                }
            }
        }

        /**
         * Builds a modifier with pointerInputOf from the four arguments and chains it after the
         * receiver with then, so it applies after the receiver's existing modifiers.
         */
        @JvmStatic
        fun Modifier.addPointerInputModifier(
            adjuster: Any?,
            previous: Any?,
            current: Array<out Any?>?,
            clientEvent: PointerInputEventHandler
        ): Modifier = then(pointerInputOf(adjuster, previous, current, clientEvent))

        /**
         * Returns "NaN", "Infinity" or "-Infinity" for the special values. Otherwise it scales by
         * 10, rounds the fractional part half up and scales back, giving one decimal place.
         * Example: 3.14159 becomes 31.4159 and truncates to 31 with 0.4159 left, so it returns
         * "3.1". 2.25 becomes 22.5, and its 0.5 remainder rounds up to 23, giving "2.3".
         */
        @JvmStatic
        fun formatFloat(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (decimals > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        @JvmStatic
        fun reportNullParameter(index: Int) {
            val args = arrayOfNulls<Any>(3)
            when (index) {
                1 -> args[0] = "member"
                2, 4, 6, 8 -> args[0] = "descriptor"
                3 -> args[0] = "element"
                5 -> args[0] = "field"
                7 -> args[0] = "javaClass"
                else -> args[0] = "fqName"
            }
            // The class name never changes; only the parameter and method names vary with index.
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache\$1"
            when (index) {
                1, 2 -> args[2] = "recordMethod"
                3, 4 -> args[2] = "recordConstructor"
                5, 6 -> args[2] = "recordField"
                7, 8 -> args[2] = "recordClass"
                else -> args[2] = "getClassResolvedFromSource"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * Draws the agreement screen as a full-size column on the background color. It holds a
         * 0.8-weight spacer, an upper column with two agreement rows, and a bottom-aligned lower
         * column with the submit button. Three remembered states survive recomposition: the two
         * switch states, both starting false, and the resource id of the button label.
         */
        @JvmStatic
        fun AccountAgreementSection(
            onFirstCheckboxValueChanged: () -> Unit,
            onSecondCheckboxValueChanged: () -> Unit,
            onSubmitButtonClicked: () -> Unit,
            onUpdateSecondCheckboxValue: (Boolean) -> Unit,
            onUpdateFirstCheckboxValue: (Boolean) -> Unit,
            onFeatureFlagHelperLongClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(-1204193451)
            // Each argument owns a 3-bit slot in dirty, starting at bit 1. The values 2, 16, 128
            // and so on mean the argument is the same as last time; 4, 32, 256 and so on mean it
            // changed. Example: a new onSubmitButtonClicked instance sets 256 inside the slot
            // masked by 0x380.
            val dirty = changed or
                (if (composerImpl.changedInstance(onFirstCheckboxValueChanged)) 4 else 2) or
                (if (composerImpl.changedInstance(onSecondCheckboxValueChanged)) 32 else 16) or
                (if (composerImpl.changedInstance(onSubmitButtonClicked)) 256 else 128) or
                (if (composerImpl.changedInstance(onUpdateSecondCheckboxValue)) 2048 else 1024) or
                (if (composerImpl.changedInstance(onUpdateFirstCheckboxValue)) 16384 else 8192) or
                (if (composerImpl.changedInstance(onFeatureFlagHelperLongClick)) 131072 else 65536)
            // The mask 0x12493 keeps bit 0 and the lowest bit of all six slots. Comparing with
            // 74898 tests that every slot reads unchanged and bit 0 is clear; any changed argument
            // makes the body run.
            if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                var firstState = composerImpl.rememberedValue()
                val empty = ComposerSentinels.empty
                if (firstState === empty) {
                    firstState = androidx.compose.runtime.mutableStateOf(false)
                    composerImpl.updateRememberedValue(firstState)
                }
                // Remembered values come back in the order they were stored, so these three
                // rememberedValue calls must keep their order across recompositions. The sentinel
                // check creates each state only on the first composition.
                val firstCheckBoxChecked = firstState as ObservableState
                var secondState = composerImpl.rememberedValue()
                if (secondState === empty) {
                    secondState = androidx.compose.runtime.mutableStateOf(false)
                    composerImpl.updateRememberedValue(secondState)
                }
                val secondCheckBoxChecked = secondState as ObservableState
                var buttonTextState = composerImpl.rememberedValue()
                if (buttonTextState === empty) {
                    buttonTextState = androidx.compose.runtime.mutableIntStateOf(R.string.account_select_all)
                    composerImpl.updateRememberedValue(buttonTextState)
                }
                val agreementButtonText = buttonTextState as IntStateHolder
                // Recomputed on every run from both switch states: both on shows the next label,
                // and anything else shows the select-all label.
                agreementButtonText.setIntValue(
                    if ((firstCheckBoxChecked.value as Boolean) && (secondCheckBoxChecked.value as Boolean)) {
                        R.string.account_next
                    } else {
                        R.string.account_select_all
                    }
                )
                val modifier = UiPrimitives.background(
                    SizeModifiers.fillSize,
                    SharedHelpers.colorFromResource(composerImpl, R.color.background_color),
                    ShapePresets.rectangle
                )
                val centerHorizontally = Alignments.centerHorizontally
                val centered = Arrangements.centered
                val columnPolicy = ColumnPolicies.measurePolicy(centered, centerHorizontally, composerImpl, 54)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                val factory = NodeSetters.factory
                // Emits the outer column node, creating it while inserting and reusing the
                // existing one otherwise. Measure policy, composition locals, key hash, attach
                // callback and modifier are then applied in this order. The second end(true) at
                // the bottom closes this node, after the first has closed the lower column.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdates.update(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                NodeUpdates.update(composerImpl, localMap, setLocalMap)
                val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                NodeUpdates.update(composerImpl, keyHash, setCompositeKeyHash)
                val onAttach = NodeSetters.onAttach
                NodeUpdates.applyAttach(composerImpl, onAttach)
                val setModifier = NodeSetters.setModifier
                NodeUpdates.update(composerImpl, materialized, setModifier)
                val baseModifier = EmptyModifier.instance
                // The 0.8-weight spacer sits beside two 1.0-weight columns, so of 2.8 weight units
                // the spacer takes 0.8 and pushes the content down from the top.
                CommonOps.spacer(composerImpl, ColumnWeights.weight(baseModifier, 0.8f))
                val upperModifier = ColumnWeights.weight(baseModifier, 1.0f)
                val upperPolicy = ColumnPolicies.measurePolicy(centered, centerHorizontally, composerImpl, 54)
                val upperKeyHash = composerImpl.compoundKeyHash
                val upperLocalMap = composerImpl.currentCompositionLocalMap()
                val upperMaterialized = ModifierMaterializer.materialize(composerImpl, upperModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdates.update(composerImpl, upperPolicy, setMeasurePolicy)
                NodeUpdates.update(composerImpl, upperLocalMap, setLocalMap)
                InlineHelpers.updateKeyHash(upperKeyHash, composerImpl, setCompositeKeyHash, composerImpl, onAttach)
                NodeUpdates.update(composerImpl, upperMaterialized, setModifier)
                val firstAgreementText = R.string.account_i_agree1
                // Each wrapper is rebuilt only when the callback it wraps changed in this call.
                // Here that is the onSecondCheckboxValueChanged slot, where 0x70 equals 32; below
                // it is the onSubmitButtonClicked slot, where 0x380 equals 256.
                val firstLinkInvalid = if ((dirty and 0x70) == 32) 1 else 0
                var firstLinkAction = composerImpl.rememberedValue()
                if (firstLinkInvalid != 0 || firstLinkAction === empty) {
                    firstLinkAction = ForwardingAction(0, onSecondCheckboxValueChanged)
                    composerImpl.updateRememberedValue(firstLinkAction)
                }
                val onFirstLinkClick = firstLinkAction as () -> Unit
                val submitBits = dirty and 0x380
                val secondLinkInvalid = if (submitBits == 256) 1 else 0
                var secondLinkAction = composerImpl.rememberedValue()
                if (secondLinkInvalid != 0 || secondLinkAction === empty) {
                    secondLinkAction = ForwardingAction(1, onSubmitButtonClicked)
                    composerImpl.updateRememberedValue(secondLinkAction)
                }
                // The first row gets the first switch state, the first agreement text, the two
                // wrappers as its two link callbacks, and onUpdateSecondCheckboxValue as its
                // switch callback. Shifting left by 3 moves that callback's slot from 0xe00 to
                // AgreementItem's fifth slot at 0xe000. The 6 fills the first slot, so
                // AgreementItem skips its own comparison of the state.
                AgreementItem(
                    firstCheckBoxChecked,
                    firstAgreementText,
                    onFirstLinkClick,
                    secondLinkAction as () -> Unit,
                    onUpdateSecondCheckboxValue,
                    composerImpl,
                    ((dirty shl 3) and 0xe000) or 6
                )
                val secondAgreementText = R.string.account_i_agree2
                val thirdLinkInvalid = if (submitBits == 256) 1 else 0
                var thirdLinkAction = composerImpl.rememberedValue()
                if (thirdLinkInvalid != 0 || thirdLinkAction === empty) {
                    thirdLinkAction = ForwardingAction(2, onSubmitButtonClicked)
                    composerImpl.updateRememberedValue(thirdLinkAction)
                }
                // The second row gets the second state and text, 48 of vertical padding, a wrapper
                // of onSubmitButtonClicked, and onUpdateFirstCheckboxValue, whose slot sits at
                // 0xe000 in both functions. The value 0x186 marks the state and height slots as
                // unchanged in the callee's skip test.
                AgreementItemWithSpacing(
                    secondCheckBoxChecked,
                    secondAgreementText,
                    48,
                    thirdLinkAction as () -> Unit,
                    onUpdateFirstCheckboxValue,
                    composerImpl,
                    (dirty and 0xe000) or 0x186
                )
                // Closes the upper column node opened above.
                composerImpl.end(true)
                val lowerModifier = ColumnWeights.weight(baseModifier, 1.0f)
                val lowerPolicy = ColumnPolicies.measurePolicy(Arrangements.bottomAligned, centerHorizontally, composerImpl, 54)
                val lowerKeyHash = composerImpl.compoundKeyHash
                val lowerLocalMap = composerImpl.currentCompositionLocalMap()
                val lowerMaterialized = ModifierMaterializer.materialize(composerImpl, lowerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdates.update(composerImpl, lowerPolicy, setMeasurePolicy)
                NodeUpdates.update(composerImpl, lowerLocalMap, setLocalMap)
                InlineHelpers.updateKeyHash(lowerKeyHash, composerImpl, setCompositeKeyHash, composerImpl, onAttach)
                NodeUpdates.update(composerImpl, lowerMaterialized, setModifier)
                // The button gets the label state, onFirstCheckboxValueChanged as its third
                // argument, both switch states, and onFeatureFlagHelperLongClick as its last
                // callback. Shifting dirty left by 6 moves the first callback's slot into
                // SubmitButton's 0x380 slot, so 4 becomes 256. The 0x70000 slot passes through at
                // the same position.
                SubmitButton(
                    Paddings.paddingEdges(SizeModifiers.fillWidth, 16.0f, 0.0f, 16.0f, 48.0f, 2),
                    agreementButtonText,
                    onFirstCheckboxValueChanged,
                    firstCheckBoxChecked,
                    secondCheckBoxChecked,
                    onFeatureFlagHelperLongClick,
                    composerImpl,
                    ((dirty shl 6) and 0x380) or 0x6c36 or (dirty and 0x70000)
                )
                composerImpl.end(true)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            // When a scope comes back, the stored lambda lets the runtime call this function again
            // later with the same arguments and the original changed flags.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = AccountAgreementRestart(
                    onFirstCheckboxValueChanged,
                    onSecondCheckboxValueChanged,
                    onSubmitButtonClicked,
                    onUpdateSecondCheckboxValue,
                    onUpdateFirstCheckboxValue,
                    onFeatureFlagHelperLongClick,
                    changed
                )
            }
        }

        /**
         * Packs the bitmap's width into the high 32 bits and its height into the low 32 bits of
         * one Long for SizedBitmapPainter. Example: a 200 by 100 bitmap gives (200 shl 32) or 100.
         */
        @JvmStatic
        fun createSizedBitmapHolder(image: ImageHolder, x: Int): SizedBitmapPainter {
            val bitmap = image.bitmap
            val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
            return SizedBitmapPainter(image, size, x)
        }

        /**
         * Draws a blue button with 4 corner rounding and elevation 2. The label comes from
         * onSubmitButtonClicked, an IntStateHolder read through ButtonLabel. The two
         * ObservableState arguments and the two callbacks all go into SubmitClickAction, which
         * serves as the click handler.
         */
        @JvmStatic
        fun SubmitButton(
            primaryColor: Modifier,
            onSubmitButtonClicked: IntStateHolder,
            onFeatureFlagHelperLongClick: () -> Unit,
            onSecondCheckboxValueChanged: ObservableState,
            onFirstCheckboxValueChanged: ObservableState,
            onResetPasswordClicked: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(198442218)
            // Only two slots are compared here: the third argument's slot when the caller left it
            // zero, and the last callback's slot at 0x70000 every time. The other slots keep the
            // values passed in changed.
            val dirty = (if ((changed and 0x180) == 0) {
                (if (composerImpl.changedInstance(onFeatureFlagHelperLongClick)) 256 else 128) or changed
            } else {
                changed
            }) or (if (composerImpl.changedInstance(onResetPasswordClicked)) 131072 else 65536)
            if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val cornerRadius = RoundedShapes.rounded(4.0f)
                val background = ButtonStyles.colors(
                    SharedHelpers.colorFromResource(composerImpl, R.color.main_blue_color),
                    0L,
                    0L,
                    composerImpl,
                    14
                )
                val elevation = ButtonStyles.elevation(2.0f, 30)
                // The click handler is rebuilt when either callback changed, meaning 256 in 0x380
                // or 131072 in 0x70000. Changes to the two state arguments alone keep the
                // remembered handler.
                val invalid = (if ((dirty and 0x380) == 256) 1 else 0) or (if ((dirty and 0x70000) == 131072) 1 else 0)
                var onClick = composerImpl.rememberedValue()
                if (invalid != 0 || onClick === ComposerSentinels.empty) {
                    onClick = SubmitClickAction(
                        onSecondCheckboxValueChanged,
                        onFirstCheckboxValueChanged,
                        onFeatureFlagHelperLongClick,
                        onResetPasswordClicked
                    )
                    composerImpl.updateRememberedValue(onClick)
                }
                Buttons.button(
                    onClick as () -> Unit,
                    primaryColor,
                    false,
                    cornerRadius,
                    background,
                    elevation,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(692860122, ButtonLabel(onSubmitButtonClicked, 1), composerImpl),
                    composerImpl,
                    805306416,
                    452
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = SubmitButtonRestart(
                    primaryColor,
                    onSubmitButtonClicked,
                    onFeatureFlagHelperLongClick,
                    onSecondCheckboxValueChanged,
                    onFirstCheckboxValueChanged,
                    onResetPasswordClicked,
                    changed
                )
            }
        }

        /**
         * Draws a circular indicator tagged "Button.progress", 20 in size, with 12 of horizontal
         * padding and stroke width 2, in the given color. Shifting left by 3 and masking with 0x70
         * moves the color's slot to the second position, where circular takes its color; example:
         * 4 becomes 32.
         */
        @JvmStatic
        fun ProgressIndicator(color: Long, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(-1227797391)
            val dirty = (if (composerImpl.changedLong(color)) 4 else 2) or changed
            // Skips only when the color is unchanged, with low bits equal to 2, and the composer
            // allows skipping.
            if ((dirty and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val modifier = TestTags.tag(EmptyModifier.instance, "Button.progress")
                composerImpl.startReplaceGroup(-943981937)
                val dimensLocal = ThemeLocals.localDimens
                composerImpl.consume(dimensLocal) as Dimens
                composerImpl.end(false)
                val paddedModifier = Paddings.paddingSymmetric(modifier, 12.0f, 0.0f, 2)
                composerImpl.startReplaceGroup(-943981937)
                composerImpl.consume(dimensLocal) as Dimens
                composerImpl.end(false)
                val sizedModifier = SizeModifiers.size(paddedModifier, 20.0f)
                composerImpl.startReplaceGroup(-943981937)
                composerImpl.consume(dimensLocal) as Dimens
                composerImpl.end(false)
                ProgressIndicators.circular(sizedModifier, color, 2.0f, 0L, 0, composerImpl, (dirty shl 3) and 0x70, 24)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ProgressRestart(color, changed)
            }
        }

        /**
         * Shows button tagged "Button.text", with 16 of horizontal padding and the theme's
         * buttonText style recolored to ColorValues.contentColor. The expression dirty and 0xe
         * hands the string's change slot on as TextViews.text's first slot.
         */
        @JvmStatic
        fun ButtonText(button: String, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(296699885)
            val dirty = changed or (if (composerImpl.changed(button)) 4 else 2)
            if ((dirty and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val modifier = TestTags.tag(EmptyModifier.instance, "Button.text")
                composerImpl.startReplaceGroup(-943981937)
                composerImpl.consume(ThemeLocals.localDimens) as Dimens
                composerImpl.end(false)
                val paddedModifier = Paddings.paddingSymmetric(modifier, 16.0f, 0.0f, 2)
                composerImpl.startReplaceGroup(-1883904958)
                val textStyles = composerImpl.consume(ThemeLocals.localTypography) as TextStyles
                composerImpl.end(false)
                TextViews.text(
                    button,
                    paddedModifier,
                    0L,
                    0L,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    TextStyleSpec.copyOf(
                        textStyles.buttonText,
                        ColorValues.contentColor,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777214
                    ),
                    composerImpl,
                    dirty and 0xe,
                    3120,
                    55292
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = TextRestart(button, changed, 2)
            }
        }

        // Renders the text, underlining the words between <u> and </u>.
        @JvmStatic
        fun UnderlinedText(
            modifier: VerticalAlignModifier,
            text: String,
            onClickPrivacyPolicy: (String) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(-832215697)
            val dirty = changed or
                (if (composerImpl.changed(modifier)) 4 else 2) or
                (if (composerImpl.changed(text)) 32 else 16) or
                (if (composerImpl.changedInstance(onClickPrivacyPolicy)) 256 else 128)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                composerImpl.startReplaceGroup(-843224397)
                // Walks the space-separated words. Plain words are appended directly and tagged
                // runs are collected. offset is -1 outside a run and otherwise the character
                // position where the run starts. length counts the characters of plain and
                // collected text so far, spaces included.
                val builder = AnnotatedTextBuilder()
                val splitText = text.split(" ")
                var replaceLast = StringBuilder("")
                composerImpl.startReplaceGroup(-843215099)
                var offset = -1
                var length = 0
                for ((index, word) in splitText.withIndex()) {
                    // A word counts as plain only while no run is open; inside a run, every word,
                    // tagged or not, goes to the collecting branch.
                    if (!Regex("<.*?>").containsMatchIn(word) && offset == -1) {
                        // Each branch opens and closes its own replace group under a distinct key,
                        // so the composition keeps a separate group for each path taken.
                        composerImpl.startReplaceGroup(-1494722283)
                        composerImpl.end(false)
                        builder.append(word)
                        length += word.length
                        if (index != splitText.lastIndex) {
                            builder.append(" ")
                            length++
                        }
                        continue
                    }
                    composerImpl.startReplaceGroup(-1495925951)
                    if (word.contains("<u>")) {
                        offset = length
                    }
                    // Strips every tag from the word, so only visible characters are counted and
                    // collected.
                    val cropedWord = Regex("<.+?>").replace(word, "")
                    length += cropedWord.length
                    if (word.contains("<u>")) {
                        // An opening tag starts a fresh collection and drops anything collected
                        // before it.
                        replaceLast = StringBuilder(cropedWord)
                    } else {
                        replaceLast.append(cropedWord)
                    }
                    if (index != splitText.lastIndex) {
                        replaceLast.append(" ")
                        length++
                    }
                    if (word.contains("</u>")) {
                        composerImpl.startReplaceGroup(-1495044094)
                        // The collected text is not appended to builder in this loop; the text and
                        // its range are handed to UnderlineSpans.addUnderline.
                        UnderlineSpans.addUnderline(builder, replaceLast.toString(), offset, length, composerImpl, 8)
                        composerImpl.end(false)
                        // Resetting offset closes the run, so the following words go back to the
                        // plain branch.
                        offset = -1
                    } else {
                        composerImpl.startReplaceGroup(-1496892686)
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                }
                composerImpl.end(false)
                val annotatedText = builder.build()
                composerImpl.end(false)
                var clickState = composerImpl.rememberedValue()
                val empty = ComposerSentinels.empty
                if (clickState === empty) {
                    // Starts as null. The same state object goes to both the text-layout callback
                    // and the tap handler, which links what layout stores to what a tap reads.
                    clickState = androidx.compose.runtime.mutableStateOf(null)
                    composerImpl.updateRememberedValue(clickState)
                }
                val clickOffset = clickState as ObservableState
                val paddedModifier = Paddings.paddingEdges(modifier, 27.0f, 0.0f, 26.0f, 0.0f, 10)
                // The tap handler is rebuilt when the built text differs from last time or the
                // callback slot changed, where 0x380 equals 256.
                val invalid = composerImpl.changed(annotatedText) or ((dirty and 0x380) == 256)
                var tapHandler = composerImpl.rememberedValue()
                if (invalid || tapHandler === empty) {
                    tapHandler = UnderlineTapHandler(annotatedText, clickOffset, onClickPrivacyPolicy)
                    composerImpl.updateRememberedValue(tapHandler)
                }
                val textModifier = PointerInputs.pointerInput(
                    paddedModifier,
                    annotatedText,
                    tapHandler as PointerInputEventHandler
                )
                val style = TextStyleSpec.copyOf(
                    TypeStyles.sectionText,
                    SharedHelpers.colorFromResource(composerImpl, R.color.account_section_title_color),
                    0L,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    16777214
                )
                var onTextLayout = composerImpl.rememberedValue()
                if (onTextLayout === empty) {
                    onTextLayout = LayoutResultSetter(clickOffset, 1)
                    composerImpl.updateRememberedValue(onTextLayout)
                }
                AnnotatedTextViews.text(
                    annotatedText,
                    textModifier,
                    0L,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    onTextLayout as (Any?) -> Unit,
                    style,
                    composerImpl,
                    0,
                    12582912,
                    131068
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = UnderlinedTextRestart(modifier, text, onClickPrivacyPolicy, changed, 0)
            }
        }

        /**
         * Shows a switch bound to the state held in modifier and reports new checked values to
         * color through CheckedChangeAction. Each slot is compared only when the caller left it
         * zero, so a parent that already compared an argument passes its result in through
         * changed.
         */
        @JvmStatic
        fun AgreementSwitch(
            modifier: ObservableState,
            color: (Boolean) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(97399280)
            val stateDirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty = if ((changed and 0x30) == 0) {
                stateDirty or (if (composerImpl.changedInstance(color)) 32 else 16)
            } else {
                stateDirty
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val switchModifier = Paddings.paddingEdges(EmptyModifier.instance, 29.0f, 0.0f, 0.0f, 0.0f, 14)
                val checked = modifier.value as Boolean
                val colors = SwitchStyles.colors(
                    SharedHelpers.colorFromResource(composerImpl, R.color.main_blue_color),
                    SharedHelpers.colorFromResource(composerImpl, R.color.second_text_color),
                    SharedHelpers.colorFromResource(composerImpl, R.color.background_color),
                    composerImpl
                )
                // The change handler is rebuilt when the state changed (4 in 0xe) or the callback
                // changed (32 in 0x70).
                val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) != 32) 0 else 1)
                var onCheckedChange = composerImpl.rememberedValue()
                if (invalid != 0 || onCheckedChange === ComposerSentinels.empty) {
                    onCheckedChange = CheckedChangeAction(modifier, color, 0)
                    composerImpl.updateRememberedValue(onCheckedChange)
                }
                UiPrimitives.switchControl(
                    checked,
                    onCheckedChange as (Boolean) -> Unit,
                    switchModifier,
                    false,
                    colors,
                    composerImpl,
                    384,
                    40
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = AgreementSwitchRestart(modifier, color, changed, 0)
            }
        }

        /**
         * Lays out one full-width row: an AgreementSwitch bound to alpha, then the label for
         * resource id text, with its underlined runs made clickable. Link taps go to a
         * LinkClickAction built from onClickPrivacyPolicy and onClickCookiePolicy, which is called
         * with a String.
         */
        @JvmStatic
        fun AgreementItem(
            alpha: ObservableState,
            text: Int,
            onClickCookiePolicy: () -> Unit,
            onClickPrivacyPolicy: () -> Unit,
            onCheckedChange: (Boolean) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(1896101923)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(alpha)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInt(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClickCookiePolicy)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClickPrivacyPolicy)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onCheckedChange)) 16384 else 8192)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val fillWidth = SizeModifiers.fillWidth
                val rowPolicy = RowPolicies.measurePolicy(Arrangements.startAligned, Alignments.rowTop, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
                val factory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdates.update(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                NodeUpdates.update(composerImpl, localMap, NodeSetters.setLocalMap)
                NodeUpdates.update(composerImpl, keyHash, NodeSetters.setCompositeKeyHash)
                NodeUpdates.applyAttach(composerImpl, NodeSetters.onAttach)
                NodeUpdates.update(composerImpl, materialized, NodeSetters.setModifier)
                // Passes the state slot unchanged and shifts the onCheckedChange slot down by 9,
                // from 0xe000 to 0x70. Example: 16384 shr 9 is 32, the value AgreementSwitch
                // treats as changed for its callback.
                AgreementSwitch(alpha, onCheckedChange, composerImpl, (dirty and 0xe) or ((dirty shr 9) and 0x70))
                val label = StringResources.string(composerImpl, text)
                val alignModifier = VerticalAlignModifier(Alignments.rowCenterVertically)
                // The link handler is rebuilt when either link callback changed, meaning 256 in
                // 0x380 or 2048 in 0x1c00.
                val invalid = (if ((dirty and 0x380) == 256) 1 else 0) or (if ((dirty and 0x1c00) == 2048) 1 else 0)
                var onLinkClick = composerImpl.rememberedValue()
                if (invalid != 0 || onLinkClick === ComposerSentinels.empty) {
                    onLinkClick = LinkClickAction(0, onClickPrivacyPolicy, onClickCookiePolicy)
                    composerImpl.updateRememberedValue(onLinkClick)
                }
                // Passing 0 as changed leaves every slot for UnderlinedText to compare itself.
                UnderlinedText(alignModifier, label, onLinkClick as (String) -> Unit, composerImpl, 0)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = AgreementItemRestart(
                    alpha,
                    text,
                    onClickCookiePolicy,
                    onClickPrivacyPolicy,
                    onCheckedChange,
                    changed
                )
            }
        }

        /**
         * Builds the same row as AgreementItem, but applies height as vertical padding and has a
         * single link callback, onTextClick, wrapped in SingleLinkClickAction. Here onClick is the
         * string resource id of the label.
         */
        @JvmStatic
        fun AgreementItemWithSpacing(
            text: ObservableState,
            onClick: Int,
            height: Int,
            onTextClick: () -> Unit,
            onCheckedChange: (Boolean) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(-1628342311)
            // The state and height slots are not compared; only the resource id and the two
            // callbacks are.
            val dirty = changed or
                (if (composerImpl.changedInt(onClick)) 32 else 16) or
                (if (composerImpl.changedInstance(onTextClick)) 2048 else 1024) or
                (if (composerImpl.changedInstance(onCheckedChange)) 16384 else 8192)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val modifier = Paddings.paddingSymmetric(SizeModifiers.fillWidth, 0.0f, height.toFloat(), 1)
                val rowPolicy = RowPolicies.measurePolicy(Arrangements.startAligned, Alignments.rowTop, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                val factory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdates.update(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                NodeUpdates.update(composerImpl, localMap, NodeSetters.setLocalMap)
                NodeUpdates.update(composerImpl, keyHash, NodeSetters.setCompositeKeyHash)
                NodeUpdates.applyAttach(composerImpl, NodeSetters.onAttach)
                NodeUpdates.update(composerImpl, materialized, NodeSetters.setModifier)
                // The 6 in the first slot makes AgreementSwitch skip its state comparison. The
                // callback slot moves from 0xe000 down to 0x70, as in AgreementItem.
                AgreementSwitch(text, onCheckedChange, composerImpl, ((dirty shr 9) and 0x70) or 6)
                val label = StringResources.string(composerImpl, onClick)
                val alignModifier = VerticalAlignModifier(Alignments.rowCenterVertically)
                val invalid = if ((dirty and 0x1c00) == 2048) 1 else 0
                var onLinkClick = composerImpl.rememberedValue()
                if (invalid != 0 || onLinkClick === ComposerSentinels.empty) {
                    onLinkClick = SingleLinkClickAction(0, onTextClick)
                    composerImpl.updateRememberedValue(onLinkClick)
                }
                UnderlinedText(alignModifier, label, onLinkClick as (String) -> Unit, composerImpl, 0)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = SpacedAgreementItemRestart(text, onClick, height, onTextClick, onCheckedChange, changed)
            }
        }

        /**
         * Draws a full-width horizontal line of the given thickness, filled with color. Bits in
         * defaults mark arguments to replace: 2 substitutes the palette's onSurface color at 12%
         * alpha, and 4 substitutes thickness 1. The restart lambda receives the resolved values,
         * not the raw ones.
         */
        @JvmStatic
        fun Divider(
            thickness: Float,
            changed: Int,
            defaults: Int,
            color: Long,
            composer: Composer,
            modifier: Modifier
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(-1249392198)
            var thicknessValue = thickness
            var colorValue = color
            var dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed or
                (if ((defaults and 2) == 0 && composerImpl.changedLong(colorValue)) 32 else 16)
            val thicknessDefault = defaults and 4
            if (thicknessDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(thicknessValue)) 256 else 128)
            }
            // OR-ing 0xc00 sets bit 10, so only bit 0 and the lowest bits of the modifier, color
            // and thickness slots decide whether the call is skipped.
            if (((dirty or 0xc00) and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                // When bit 0 of changed is set and the composer reports the defaults still valid,
                // the defaults block is skipped and the incoming values are kept.
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    if ((defaults and 2) != 0) {
                        colorValue = ColorValues.withAlpha(
                            0.12f,
                            composerImpl.consume(PaletteLocals.localPalette).onSurfaceValue()
                        )
                    }
                    if (thicknessDefault != 0) {
                        thicknessValue = 1.0f
                    }
                }
                composerImpl.endDefaults()
                val resolvedThickness: Float
                // A zero thickness means one physical pixel.
                if (DpMath.equal(thicknessValue, 0.0f)) {
                    composerImpl.startReplaceGroup(-129374855)
                    // Example: at density 3.0 this is 1/3, about 0.333, which spans exactly one
                    // pixel.
                    resolvedThickness = 1.0f / (composerImpl.consume(UiLocals.localDensity) as androidx.compose.ui.unit.Density).density
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-129316234)
                    composerImpl.end(false)
                    resolvedThickness = thicknessValue
                }
                Boxes.box(
                    UiPrimitives.background(
                        SizeModifiers.height(
                            modifier.then(EmptyModifier.instance).then(SizeModifiers.fillWidth),
                            resolvedThickness
                        ),
                        colorValue,
                        ShapePresets.rectangle
                    ),
                    composerImpl,
                    0
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = DividerRestart(thicknessValue, changed, defaults, colorValue, modifier)
            }
        }

        /**
         * Builds a list item titled title, with an optional icon from painter drawn in iconShape,
         * and the trailing mark when showTrailing is set. The item uses TextType.PRIMARY and an
         * empty modifier. Those values, with enabled set to true, go to the restart lambda after
         * the body runs.
         */
        @JvmStatic
        fun IconLabel(
            title: String,
            modifier: Modifier,
            textType: TextType,
            painter: Painter?,
            showTrailing: Boolean,
            enabled: Boolean,
            iconShape: IconShapeType,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(-1912187983)
            val titleChanged = composerImpl.changed(title)
            var functionBits = 4
            // Only title and painter are compared; the constants OR-ed in mark every other slot as
            // unchanged. onClick's result goes into functionBits, 4 for changed and 2 for
            // unchanged, because it lives in a second mask.
            val dirty = changed or (if (titleChanged) 4 else 2) or 0x1b0 or
                (if (composerImpl.changedInstance(painter)) 2048 else 1024) or 0x6d86000
            if (!composerImpl.changedInstance(onClick)) {
                functionBits = 2
            }
            var typeValue = textType
            var modifierValue = modifier
            var enabledValue = enabled
            // Skips only when every slot in dirty reads unchanged, onClick is unchanged and the
            // composer can skip.
            if ((dirty and 0x12492493) == 306783378 && (functionBits and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                typeValue = TextType.PRIMARY
                val titleContent = TitleContent(title, typeValue)
                val icon = if (painter != null) IconWithShape(painter, iconShape) else null
                val trailing = ItemSuffix.trailingMark
                val suffix = if (showTrailing) trailing else null
                // functionBits moves into bits 25 to 27 of the flags for ListItems.item; example:
                // 4 shl 24 is 0x4000000.
                val flags = 0x36030 or ((functionBits shl 24) and 0xe000000)
                val base = EmptyModifier.instance
                ListItems.item(titleContent, base, icon, suffix, onClick, composerImpl, flags)
                enabledValue = true
                modifierValue = base
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ListItemRestart(
                    title,
                    modifierValue,
                    typeValue,
                    painter,
                    showTrailing,
                    enabledValue,
                    iconShape,
                    onClick,
                    changed,
                    0
                )
            }
        }

        /**
         * Works like IconLabel, except the icon is a PlainIcon without a shape, the trailing mark
         * is always shown, and the shape recorded for restarts is CIRCLE. When the body is
         * skipped, the incoming modifier, text type and shape go to the restart lambda; otherwise
         * the resolved values do.
         */
        @JvmStatic
        fun PlainIconLabel(
            title: String,
            modifier: Modifier,
            textType: TextType,
            painter: Painter?,
            showTrailing: Boolean,
            enabled: Boolean,
            iconShape: IconShapeType,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(-1746372203)
            val titleChanged = composerImpl.changed(title)
            var functionBits = 4
            val dirty = changed or (if (titleChanged) 4 else 2) or 0x1b0 or
                (if (composerImpl.changedInstance(painter)) 2048 else 1024) or 0x36db6000
            if (!composerImpl.changedInstance(onClick)) {
                functionBits = 2
            }
            val modifierValue: Modifier
            val typeValue: TextType
            val shapeValue: IconShapeType
            var trailingValue = showTrailing
            var enabledValue = enabled
            if ((dirty and 0x12492493) == 306783378 && (functionBits and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                modifierValue = modifier
                typeValue = textType
                shapeValue = iconShape
            } else {
                typeValue = TextType.PRIMARY
                shapeValue = IconShapeType.CIRCLE
                val titleContent = TitleContent(title, typeValue)
                val icon = if (painter != null) PlainIcon(painter) else null
                val trailing = ItemSuffix.trailingMark
                val base = EmptyModifier.instance
                ListItems.item(
                    titleContent,
                    base,
                    icon,
                    trailing,
                    onClick,
                    composerImpl,
                    0x36030 or ((functionBits shl 24) and 0xe000000)
                )
                trailingValue = true
                modifierValue = base
                enabledValue = true
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ListItemRestart(
                    title,
                    modifierValue,
                    typeValue,
                    painter,
                    trailingValue,
                    enabledValue,
                    shapeValue,
                    onClick,
                    changed,
                    1
                )
            }
        }

        /**
         * Provides theme around a remembered ButtonContent lambda that receives the other six
         * arguments. Each argument's slot is compared only when changed left it zero.
         */
        @JvmStatic
        fun ClickableSurface(
            text: String,
            modifier: Modifier,
            variant: ButtonVariant,
            enabled: Boolean,
            inProgress: Boolean,
            theme: ButtonTheme,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerEngine
            composerImpl.startRestartGroup(860149350)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(variant)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(inProgress)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(theme)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 1048576 else 524288)
            }
            // The mask 0x92493 keeps bit 0 and the lowest bit of all seven argument slots. 599186
            // is that pattern with bit 0 clear, meaning every argument is unchanged.
            if ((0x92493 and dirty) == 599186 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // The theme's slot sits at 0x70000, and shifting right by 15 moves it to 0xe, the
                // first slot of Themes.provide. Example: 131072 shr 15 is 4.
                Themes.provide(
                    theme,
                    ComposableLambdas.rememberLambda(
                        1182278675,
                        ButtonContent(modifier, enabled, onClick, inProgress, variant, text),
                        composerImpl
                    ),
                    composerImpl,
                    ((dirty shr 15) and 0xe) or 0x30
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ButtonRestart(text, modifier, variant, enabled, inProgress, theme, onClick, changed)
            }
        }

        /**
         * Stores val1's raw bits in the high 32 bits and val2's in the low 32 bits. Negative
         * floats have negative raw Int bits, and toLong sign-extends them. Without the mask on v2,
         * packing 1.0f with -1.0f would overwrite the high half with ones.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            return (v1 shl 32) or (v2 and 0xFFFFFFFF)
        }

        /**
         * Checks that neither the key nor the value of a map entry is null.
         */
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key != null) {
                if (value != null) {
                    return
                }
                // Both failures go through Failures with the offending entry in the message. A
                // null value builds its message from "null value in entry: ", the key and "=null".
                // A null key gives "null key in entry: null=" followed by the value.
                Failures.raiseEntryError(key, "=null", "null value in entry: ")
                return
            }
            Failures.raiseNullPointer(InlineHelpers.messageWith(value, "null key in entry: null="))
        }

        /**
         * Throws IllegalArgumentException through require when size is below 0. Example: size -1
         * with label "capacity" gives "capacity cannot be negative but was: -1", and zero passes.
         */
        @JvmStatic
        fun requireNonNegative(size: Int, label: String) {
            require(size >= 0) {
                "$label" + " cannot be negative but was: " + size
            }
        }

        /**
         * Returns a new ResolvedConfig with the receiver's source, a resolver and a derived value
         * wrapped by Lazies.lazyOf instead of built here. The resolver is an OverridingResolver
         * over configOverride when one is given, otherwise the receiver's own resolver.
         */
        @JvmStatic
        fun ResolvedConfig.lazyResultOf(
            input: ConfigInput,
            configOverride: ConfigOverride? = null
        ): ResolvedConfig {
            val lazy = Lazies.lazyOf(LazyMode.NONE, DerivedValueFactory(this, input, false, 3))
            val source = this.source as ConfigSource
            val resultValue = if (configOverride != null) {
                OverridingResolver(this, input, configOverride, 0)
            } else {
                this.resolver as ConfigResolver
            }
            return ResolvedConfig(source, resultValue, lazy)
        }

        /**
         * Converts a drawable to a bitmap at the size implied by mCachePolicy and rtlMode. A
         * BitmapDrawable whose bitmap already has the wanted config is returned as is when
         * downsampleMultiplier is true or the computed scale is exactly 1.0. Everything else is
         * drawn into a new bitmap.
         */
        @JvmStatic
        fun Drawable.drawableToBitmap(
            config: Bitmap.Config?,
            mCachePolicy: TargetSize,
            rtlMode: ScaleMode,
            downsampleMultiplier: Boolean
        ): Bitmap {
            if (this is BitmapDrawable) {
                val bitmap = this.bitmap
                // A hardware config can't back a software Canvas, so it falls back to ARGB_8888,
                // as a null config does.
                val bitmapConfig = if (config != null && !BitmapConfigs.isHardware(config)) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == bitmapConfig) {
                    if (downsampleMultiplier) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = TargetSize.original
                    val scale = SharedHelpers.sizeMultiplier(
                        width,
                        height,
                        if (mCachePolicy == original) bitmap.width else DrawableUtils.toPx(mCachePolicy.width, rtlMode),
                        if (mCachePolicy == original) bitmap.height else DrawableUtils.toPx(mCachePolicy.height, rtlMode),
                        rtlMode
                    )
                    if (scale == 1.0) {
                        return bitmap
                    }
                }
            }

            // Render the drawable into a new bitmap.
            val wrapped = mutate()
            val isBitmapDrawable = wrapped is BitmapDrawable
            val widthSource = if (isBitmapDrawable) wrapped as BitmapDrawable else null
            var srcWidth = widthSource?.bitmap?.width ?: wrapped.intrinsicWidth
            if (srcWidth <= 0) {
                // Drawables without an intrinsic size, such as a plain color that reports -1, fall
                // back to 512 on that side.
                srcWidth = 512
            }
            val heightSource = if (isBitmapDrawable) wrapped as BitmapDrawable else null
            val measuredHeight = heightSource?.bitmap?.height ?: wrapped.intrinsicHeight
            val srcHeight = if (measuredHeight > 0) measuredHeight else 512
            val original = TargetSize.original
            val scale = SharedHelpers.sizeMultiplier(
                srcWidth,
                srcHeight,
                if (mCachePolicy == original) srcWidth else DrawableUtils.toPx(mCachePolicy.width, rtlMode),
                if (mCachePolicy == original) srcHeight else DrawableUtils.toPx(mCachePolicy.height, rtlMode),
                rtlMode
            )
            // Example: a 100 by 50 source with scale 2.0 gives a 200 by 100 bitmap.
            val dstWidth = Rounding.roundToInt(srcWidth * scale)
            val dstHeight = Rounding.roundToInt(scale * srcHeight)
            val outConfig = if (config == null || BitmapConfigs.isHardware(config)) Bitmap.Config.ARGB_8888 else config
            val outBitmap = Bitmap.createBitmap(dstWidth, dstHeight, outConfig)

            // Draw the existing drawable into the bitmap.
            val bounds = wrapped.bounds
            val oldLeft = bounds.left
            val oldTop = bounds.top
            val oldRight = bounds.right
            val oldBottom = bounds.bottom

            wrapped.setBounds(0, 0, dstWidth, dstHeight)
            wrapped.draw(Canvas(outBitmap))

            // The bounds are restored because the same drawable may still be drawn elsewhere at
            // its original bounds; only the output bitmap keeps the new size.
            wrapped.setBounds(oldLeft, oldTop, oldRight, oldBottom)

            return outBitmap
        }

        /**
         * An empty list returns the receiver itself. Otherwise a new ResolvedConfig keeps the
         * source and resolver and adds a derived value that DerivedValueFactory builds from the
         * list.
         */
        @JvmStatic
        fun ResolvedConfig.withTransformations(counterFilter: TransformList): ResolvedConfig {
            if (counterFilter.isEmpty()) {
                return this
            }
            return ResolvedConfig(
                this.source as ConfigSource,
                this.resolver as ConfigResolver,
                Lazies.lazyOf(LazyMode.NONE, DerivedValueFactory(this, counterFilter, false, 4))
            )
        }

        /**
         * Turns reorder barriers on when inOrder is true and off otherwise, for the drawing that
         * follows. From API 29 the public enableZ and disableZ do this. On older versions, hidden
         * Canvas methods are found once by reflection and then invoked; any lookup or call failure
         * leaves drawing unchanged.
         */
        @JvmStatic
        fun Canvas.setCanvasBarrier(inOrder: Boolean) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 29) {
                if (inOrder) enableZ() else disableZ()
                return
            }
            // Resolution runs once. The flag is set after the attempt even when the lookup failed,
            // so later calls find null handles and skip.
            if (!barrierMethodsResolved) {
                try {
                    if (sdkInt == 28) {
                        // Looks the methods up through a reflected getDeclaredMethod.
                        val classGetDeclaredMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java,
                            arrayOf<Class<*>>().javaClass
                        )
                        insertReorderBarrierMethod = classGetDeclaredMethod.invoke(
                            Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()
                        ) as Method?
                        insertInorderBarrierMethod = classGetDeclaredMethod.invoke(
                            Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()
                        ) as Method?
                    } else {
                        insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        insertInorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    // Both handles are made accessible before use because the methods aren't
                    // public.
                    insertReorderBarrierMethod?.isAccessible = true
                    insertInorderBarrierMethod?.isAccessible = true
                } catch (ignored: IllegalAccessException) {
                } catch (ignored: InvocationTargetException) {
                } catch (ignored: NoSuchMethodException) {
                }
                barrierMethodsResolved = true
            }

            try {
                // inOrder true invokes insertReorderBarrier, matching enableZ on newer versions;
                // false invokes insertInorderBarrier, matching disableZ.
                if (inOrder) {
                    insertReorderBarrierMethod?.invoke(this)
                }
                if (!inOrder) {
                    insertInorderBarrierMethod?.invoke(this)
                }
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
                // Ignore. The operation just won't be allowed.
            }
        }

        // Bit-level first estimate refined by two Newton steps.
        @JvmStatic
        fun cubeRoot(x: Float): Float {
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852)
            // Each step computes e - (e - x / e²) / 3, which equals (2e + x / e²) / 3. Example:
            // for x = 8, an estimate of exactly 2 stays 2, because 8 / 4 = 2 makes the correction
            // zero.
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return refined - (refined - x / (refined * refined)) * 0.33333334f
        }

        /**
         * Creates a new SimpleDateFormat on every call, so no instance is shared across threads,
         * which SimpleDateFormat doesn't support. It formats in the device's default locale, so
         * month and day names follow the current language.
         */
        @JvmStatic
        fun formatDate(pattern: String, date: Date): String {
            val defaultOut = SimpleDateFormat(pattern, Locale.getDefault())
            return defaultOut.format(date)
        }

        /**
         * Turns filters into an insertion-ordered map from readable keys to string values. Sort
         * and the active-filter count are always present; the other keys appear only when set.
         * Returns null when audio has an ordinal outside 0..4.
         */
        @JvmStatic
        fun buildFilterParams(filters: SearchFilters): LinkedHashMap<String, String>? {
            val params = LinkedHashMap<String, String>()
            params["sort"] = filters.sort.key
            params["active filters"] = filters.activeFiltersCount().toString()

            val contentTypes = filters.contentTypes.takeIf { it.isNotEmpty() }
            contentTypes?.let { types ->
                val names = types.map { it.name }.sorted()
                params["content types"] = names.joinToString(",")
            }
            filters.episodes?.let { filter -> params["episodes"] = filter.key }
            filters.edited?.let { filter -> params["edited"] = filter.key }
            filters.status?.let { filter -> params["status"] = filter.key }
            val audio = filters.audio
            if (audio != null) {
                // The mapping goes by ordinal, so reordering the enum's constants changes which
                // range label each constant gets.
                val value = when (audio.ordinal) {
                    0 -> "0-1"
                    1 -> "1-3"
                    2 -> "3-6"
                    3 -> "6-14"
                    4 -> "14+"
                    else -> {
                        WhenErrors.noBranchMatched()
                        return null
                    }
                }
                params["audio"] = value
            }
            return params
        }
    }
}
