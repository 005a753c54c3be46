/*
 * Provides unrelated static helpers on the companion of an abstract class whose only instance
 * member is the abstract handle. The helpers read MP4-style metadata atoms from a DataReader into
 * media3 metadata entries, map Kotlin reflection types to java.lang.reflect types, and simplify
 * Kotlin compiler types. Three composable functions build a payment sheet: SerialCardRow computes
 * episode packages and calls BindLocalContext, and each row uses two result launchers held in
 * composer memory. The rest are independent helpers for rectangles, cursor columns, network type,
 * permissions, key events, curve lookup and recursive deletion. The helpers share no mutable
 * state, so they can be called in any order.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

import okio.FileSystem
import okio.Path

import org.jose4j.lang.JoseException
import org.jose4j.lang.UncheckedJoseException

import fenbenor.me.R

import androidx.media3.common.Metadata.Entry as MetadataEntry
import androidx.media3.common.util.ParsableByteArray as DataReader
import androidx.media3.extractor.metadata.id3.ApicFrame as CoverArt
import androidx.media3.extractor.metadata.id3.CommentFrame as LocalizedItem
import androidx.media3.extractor.metadata.id3.TextInformationFrame as TextItem
import com.google.common.collect.ImmutableList as ImmutableListUtil
import androidx.compose.ui.geometry.Rect as RectWrapper
import androidx.compose.ui.unit.IntRect as IntBounds
import android.database.Cursor as CursorLike
import androidx.navigation.NavDestination as NavBackStackEntry
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider as ItemProvider
import androidx.media3.common.Metadata as MetadataSet
import androidx.media3.container.MdtaMetadataEntry as KeyedElement

abstract class MediaUtils {
    companion object {
        /**
         * One shared zero-length array, so callers needing an empty result do not allocate a new
         * one each time.
         */
        @JvmField
        val EMPTY_BYTE_ARRAY = ByteArray(0)

        @JvmField
        val sharedInstance = ValueValidator2(1)

        /**
         * Integer flag values kept in this order; the shown code does not read this array.
         */
        @JvmField
        val IMAGE_FLAGS = intArrayOf(13, 15, 14)

        /**
         * Shared zero-length LongArray, the long counterpart of EMPTY_BYTE_ARRAY.
         */
        @JvmField
        val EMPTY_LONG_ARRAY = LongArray(0)

        @JvmStatic
        fun hasChildWithId(i: Int, navBackStackEntry: NavBackStackEntry): Boolean {
            for (navBackStackEntry2 in NavHierarchy.hierarchy(navBackStackEntry)) {
                if (navBackStackEntry2.identity.id == i) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun Modifier.withFunction(function: (Any?) -> Unit): Modifier {
            // Uses then, so the lambda element is placed after every element already in this
            // modifier chain.
            return then(LambdaModifierElement(function))
        }

        @JvmStatic
        fun parseCoverArt(dataReader: DataReader): CoverArt? {
            // The first int is the atom's total size in bytes. It is reused below to work out the
            // payload length.
            var readInt = dataReader.readInt()
            // 1684108385 is the 'data' atom type
            if (dataReader.readInt() == 1684108385) {
                // Keeps only the low 24 bits of the flags word, dropping the top byte, before
                // comparing against the two supported image kinds.
                val readInt2 = dataReader.readInt() and 16777215
                var str: String?
                if (readInt2 == 13) {
                    str = "image/jpeg"
                } else if (readInt2 == 14) {
                    str = "image/png"
                } else {
                    str = null
                }
                // Any flag value other than the two above is logged and yields null, so unknown
                // image kinds never reach CoverArt.
                if (str == null) {
                    SingletonBase.warn("MetadataUtil", "Unrecognized cover art flags: " + readInt2)
                    return null
                }
                // With the 4 bytes skipped here, the header consumed so far is size, type, flags
                // and these 4 bytes, 16 in total.
                dataReader.skipBytes(4)
                // Payload length is the atom size minus that 16-byte header. For example, a size
                // of 1016 reads 1000 image bytes.
                readInt -= 16
                val bArr = ByteArray(readInt)
                dataReader.readBytes(bArr, 0, readInt)
                return CoverArt(str, null, 3, bArr)
            }
            SingletonBase.warn("MetadataUtil", "Failed to parse cover art attribute")
            return null
        }

        @JvmStatic
        fun parseIndexCount(
            type: Int, dataReader: DataReader, str2: String
        ): TextItem? {
            // Size must be at least 22: 8 bytes of size and type, 10 skipped bytes, then two
            // 2-byte shorts for index and count.
            val readInt = dataReader.readInt()
            if (dataReader.readInt() == 1684108385 && readInt >= 22) {
                dataReader.skipBytes(10)
                val readUnsignedShort = dataReader.readUnsignedShort()
                // An index of 0 is treated as absent and falls through to the warning, even when a
                // count is present.
                if (readUnsignedShort > 0) {
                    val sb = StringConcat.of(readUnsignedShort, "")
                    val readUnsignedShort2 = dataReader.readUnsignedShort()
                    // The count is appended only when it is non-zero. For example, index 3 with
                    // count 12 gives "3/12", and index 3 with count 0 gives "3".
                    val text = if (readUnsignedShort2 > 0) sb + "/" + readUnsignedShort2 else sb
                    return TextItem(str2, null, ImmutableListUtil.of(text))
                }
            }
            SingletonBase.warn("MetadataUtil", "Failed to parse index/count attribute: ".plus(AtomTypes.describe(type)))
            return null
        }

        @JvmStatic
        fun parseDataAsInt(dataReader: DataReader): Int {
            // Reads the atom size, checks the type, skips 8 header bytes, then chooses the read
            // width from the payload size, which is the atom size minus 16.
            val readInt = dataReader.readInt()
            if (dataReader.readInt() == 1684108385) {
                dataReader.skipBytes(8)
                val i = readInt - 16
                // Payloads of 1, 2 or 3 bytes are read as unsigned big-endian values, so the
                // result is never negative.
                if (i == 1) {
                    return dataReader.readUnsignedByte()
                }
                if (i == 2) {
                    return dataReader.readUnsignedShort()
                }
                if (i == 3) {
                    return dataReader.readUnsignedInt24()
                }
                // A 4-byte payload is accepted only when the top bit of its first byte is clear,
                // so the value fits a non-negative Int. For example, bytes 0x80 00 00 00 are
                // rejected and -1 is returned.
                if (i == 4 && (dataReader.data[dataReader.position].toInt() and 128) == 0) {
                    return dataReader.readUnsignedIntToInt()
                }
            }
            SingletonBase.warn("MetadataUtil", "Failed to parse data atom to int")
            // -1 is the failure value; parseUint8Attribute checks for negatives to detect it.
            return -1
        }

        @JvmStatic
        fun parseUint8Attribute(
            type: Int, attributeName: String, dataReader: DataReader, z: Boolean, z2: Boolean
        ): MetadataEntry? {
            // Delegates the width handling to parseDataAsInt; -1 from there means the atom could
            // not be read.
            var parseDataAsInt = parseDataAsInt(dataReader)
            if (z2) {
                // With z2 set, any positive value becomes 1 while 0 stays 0. Because -1 stays -1
                // under min, failures are still reported below.
                parseDataAsInt = Math.min(1, parseDataAsInt)
            }
            if (parseDataAsInt < 0) {
                SingletonBase.warn(
                    "MetadataUtil", "Failed to parse uint8 attribute: ".plus(AtomTypes.describe(type))
                )
                return null
            } else if (z) {
                return TextItem(attributeName, null, ImmutableListUtil.of(Integer.toString(parseDataAsInt)))
            } else {
                return LocalizedItem(
                    "und", attributeName, Integer.toString(
                        parseDataAsInt
                    )
                )
            }
        }

        @JvmStatic
        fun parseTextAttribute(
            type: Int, dataReader: DataReader, str2: String
        ): TextItem? {
            // Like the other parsers, the payload is the atom size minus 16 header bytes, read as
            // one string after the 8 bytes skipped below.
            val readInt = dataReader.readInt()
            if (dataReader.readInt() == 1684108385) {
                dataReader.skipBytes(8)
                return TextItem(str2, null, ImmutableListUtil.of(dataReader.readString(readInt - 16)))
            }
            SingletonBase.warn("MetadataUtil", "Failed to parse text attribute: ".plus(AtomTypes.describe(type)))
            return null
        }

        @JvmStatic
        fun reverseBytes(bArr: ByteArray?): ByteArray? {
            if (bArr == null) {
                return null
            }
            val bArr2 = ByteArray(bArr.size)
            val length = bArr.size
            for (i in bArr.indices) {
                // Byte i goes to the mirrored slot length - 1 - i. For example, [1, 2, 3] becomes
                // [3, 2, 1].
                bArr2[length - 1 - i] = bArr[i]
            }
            return bArr2
        }

        @JvmStatic
        suspend fun <T> runInBackground(f1: () -> T): T {
            // runInterruptible with EmptyCoroutineContext runs the block on the caller's current
            // dispatcher. If the coroutine is cancelled, the running thread is interrupted, so the
            // block should respond to interruption.
            return kotlinx.coroutines.runInterruptible(EmptyCoroutineContext, f1)
        }

        @JvmStatic
        fun rethrowFatal(th: Throwable) {
            if (th is VirtualMachineError) {
                throw th
            } else if (th is ThreadDeath) {
                throw th
            } else if (th is LinkageError) {
                throw th
            }
        }

        @JvmStatic
        fun toRect(bounds: IntBounds): Rect {
            return Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

        @JvmStatic
        fun toRectF(rect: RectWrapper): RectF {
            return RectF(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun toBounds(rectF: RectF): RectWrapper {
            return RectWrapper(rectF.left, rectF.top, rectF.right, rectF.bottom)
        }

        @JvmStatic
        fun getTypeName(type: Type): String {
            if (type !is Class<*>) {
                return type.toString()
            }
            if (!type.isArray) {
                return type.name
            }
            // Walks down the component types to the innermost one
            val sequence = SequenceBuilders.generate(type, ComponentTypeStep.INSTANCE)
            // An array class is named by its innermost component plus one "[]" per array class in
            // the sequence, not by the descriptor form that Class.getName gives arrays.
            return StringBuilder((SequenceOps.last(sequence) as Class<*>).name)
                .append("[]".repeat(SequenceOps.count(sequence) - 1)).toString()
        }

        @JvmStatic
        fun preferFirst(first: SimpleTypeRef, second: SimpleTypeRef): SimpleTypeRef {
            return if (StateTable.isPlain(first)) first else CombinedType(first, second)
        }

        @JvmStatic
        fun BindLocalContext(
            viewModel: PaymentViewModel, context: Context, composer: Composer, i: Int
        ) {
            // Each parameter has its own pair of change bits in i. When the caller leaves a
            // parameter's bits at zero, the function checks that argument itself and sets 4 or 2
            // for viewModel, and 32 or 16 for context.
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1909732900)
            var i3 = if ((i and 6) == 0) {
                (if (composerImpl.changedInstance(viewModel)) 4 else 2) or i
            } else {
                i
            }
            if ((i and 48) == 0) {
                i3 = i3 or (if (composerImpl.changedInstance(context)) 32 else 16)
            }
            // The body runs unless the change bits say both arguments are unchanged and the
            // composer allows skipping; otherwise the group is skipped and the previous output
            // kept.
            if (composerImpl.shouldExecute(i3 and 1, (i3 and 19) != 18)) {
                val paymentEvents = viewModel.paymentEvents
                val owner = composerImpl.consume(LocalLifecycleOwner.LOCAL) as LifecycleOwnerRef
                val changed = composerImpl.changedInstance(context) or composerImpl.changedInstance(viewModel)
                var observer = composerImpl.rememberedValue()
                // The observer is rebuilt only when context or viewModel changed, or on first
                // composition. This keeps one stable observer instance across recompositions.
                if (changed || observer == ComposerEmpty.VALUE) {
                    val action = PaymentLaunchAction(context, viewModel)
                    observer = ObserverAdapter(action, 5)
                    composerImpl.updateRememberedValue(observer)
                }
                paymentEvents.observe(owner, observer as EventObserver)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart block re-invokes this function with the same arguments when the
                // scope is invalidated.
                scope.updateBlock =
                    ComposableRestarter(viewModel, context, i, 14)
            }
        }

        @JvmStatic
        fun EpisodeCountRow(
            modifier: Modifier,
            episodeCount: EpisodeCount,
            i: Int,
            viewModel: PaymentViewModel,
            str: String,
            str2: String,
            composer: Composer,
            i2: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1874280237)
            // The bits 6 are forced on for the modifier slot, and each other parameter adds its
            // changed or unchanged bit. For example, a changed str adds 16384 and an unchanged str
            // adds 8192.
            val i3 =
                i2 or 6 or (if (composerImpl.changed(episodeCount)) 32 else 16) or (if (composerImpl.changedInt(i)) 256 else 128) or (if (composerImpl.changedInstance(
                        viewModel
                    )
                ) 2048 else 1024) or (if (composerImpl.changed(str)) 16384 else 8192) or (if (composerImpl.changed(
                        str2
                    )
                ) 131072 else 65536)
            val resultModifier: Modifier
            if (composerImpl.shouldExecute(
                    i3 and 1, (i3 and 74899) != 74898
                )
            ) {
                val context = composerImpl.consume(LocalContext) as Context
                val shape = CornerShapes.rounded(10.0f)
                val pricing = episodeCount.pricing
                val i4 = episodeCount.bonus
                // The card is drawn at half opacity only for per-episode packages whose episodes
                // plus bonus exceed i. For example, 10 episodes plus bonus 1 against i = 8 gives
                // 11 > 8, so alpha is 0.5.
                val alpha = if (pricing == SerialPricing.EPISODES && episodeCount.episodes + i4 > i) {
                    0.5f
                } else {
                    1.0f
                }
                // z marks whether a bonus exists. The plural string uses the bonus count as both
                // quantity and format argument.
                val z = i4 != 0
                val string = context.resources.getQuantityString(
                    R.plurals.episodes, i4, Integer.valueOf(
                        i4
                    )
                )
                val str3 = "$string истории $str2"
                val purchaseItem = PurchaseItem(episodeCount, str, str3)
                val contract = ResultContract(4)
                val changed = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context) or composerImpl.changed(
                    purchaseItem
                )
                var onResult = composerImpl.rememberedValue()
                val empty = ComposerEmpty.VALUE
                // The first launcher's result handler is remembered and rebuilt only when
                // viewModel, context or purchaseItem changed. The click action below uses this
                // launcher.
                if (changed || onResult == empty) {
                    onResult = PurchaseResultHandler(
                        viewModel, context, purchaseItem, 25
                    )
                    composerImpl.updateRememberedValue(onResult)
                }
                val launcher = ResultLaunchers.rememberLauncher(contract, onResult as Function1<*, *>, composerImpl, 0)
                val contract2 = ResultContract(4)
                val changed2 = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
                var onResult2 = composerImpl.rememberedValue()
                // The second launcher's handler depends only on viewModel and context. It is the
                // one used for the pending intent below.
                if (changed2 || onResult2 == empty) {
                    onResult2 = PaymentLaunchAction(
                        viewModel, context, 1
                    )
                    composerImpl.updateRememberedValue(onResult2)
                }
                val launcher2 = ResultLaunchers.rememberLauncher(contract2, onResult2 as Function1<*, *>, composerImpl, 0)
                val pendingIntent = viewModel.pendingIntent
                val launchRequested = viewModel.launchRequested
                val intent = (pendingIntent as MutableStateValue<Any?>).value as Intent?
                if (intent == null) {
                    composerImpl.startReplaceGroup(2109489724)
                } else {
                    composerImpl.startReplaceGroup(2109489725)
                    val requested = launchRequested as MutableStateValue<Any?>
                    if (requested.value == true) {
                        composerImpl.startReplaceGroup(-2069178258)
                        // Clearing launchRequested before the effect is set up means one request
                        // leads to one launch. A later recomposition with the flag false takes the
                        // empty branch.
                        requested.value = false
                        val changed3 = composerImpl.changedInstance(launcher2) or composerImpl.changedInstance(intent)
                        var effect = composerImpl.rememberedValue()
                        if (changed3 || effect == empty) {
                            effect = LaunchIntentEffect(
                                launcher2, intent, null, 0
                            )
                            composerImpl.updateRememberedValue(effect)
                        }
                        // The effect is keyed on the intent, so it restarts when a different
                        // Intent arrives.
                        ComposeWidgets.launchedEffect(composerImpl, intent, effect as Function2<*, *, *>)
                    } else {
                        composerImpl.startReplaceGroup(-2075791736)
                    }
                    // Closes the inner replace group. The endGroup that follows closes the outer
                    // one; both must stay paired with the starts above.
                    composerImpl.endGroup(false)
                }
                composerImpl.endGroup(false)
                val color = StateTable.colorResource(composerImpl, R.color.lightLightGrey)
                val brush = SolidColorBrush(color)
                // The card gets a 2-unit bordered shape, a height of 95 and the alpha worked out
                // above, in that modifier order.
                val cardModifier = AlphaModifiers.alpha(
                    SizeModifiers.height(BorderElement(2.0f, brush, shape), 95.0f),
                    alpha
                )
                val stroke = StateTable.borderStroke(2.0f, StateTable.colorResource(composerImpl, R.color.lightLightGrey))
                val colors = StateTable.cardColors(
                    StateTable.colorResource(composerImpl, R.color.white), composerImpl, 0
                )
                val elevation = StateTable.cardElevation(0.0f, 62)
                val changed4 = composerImpl.changedInstance(viewModel) or
                        composerImpl.changed(purchaseItem) or
                        composerImpl.changedInstance(context) or
                        composerImpl.changedInstance(launcher)
                var onClick = composerImpl.rememberedValue()
                // The click action captures the first launcher together with the purchase item. It
                // is rebuilt whenever any of those four inputs changes identity.
                if (changed4 || onClick == empty) {
                    onClick = EpisodeClickAction(
                        13, viewModel, purchaseItem, context, launcher
                    )
                    composerImpl.updateRememberedValue(onClick)
                }
                ComposeWidgets.outlinedCard(
                    onClick as Function0<*>,
                    cardModifier,
                    false,
                    shape,
                    colors,
                    elevation,
                    stroke,
                    ComposableLambdas.rememberLambda(311511714, EpisodeCardContent(z, episodeCount, string, context), composerImpl),
                    composerImpl,
                    100663296
                )
                // After a full composition, the restart block gets the base modifier; after a
                // skip, it gets the caller's modifier.
                resultModifier = BaseModifier.INSTANCE
            } else {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    EpisodeRowRestarter(resultModifier, episodeCount, i, viewModel, str, str2, i2)
            }
        }

        @JvmStatic
        fun SerialCardRow(
            stateHolder: FragmentStateHolder,
            viewModel: PaymentViewModel,
            markerInfo: MarkerInfo,
            function0: () -> Unit,
            composer: Composer,
            i: Int
        ) {
            val total = markerInfo.total
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-244829935)
            // Builds the change bits for the four parameters: 4 or 2, 32 or 16, 256 or 128, and
            // 2048 or 1024. The mask 1171 below tests whether all four are unchanged.
            val i2 =
                i or (if (composerImpl.changedInstance(stateHolder)) 4 else 2) or (if (composerImpl.changedInstance(
                        viewModel
                    )
                ) 32 else 16) or (if (composerImpl.changedInstance(markerInfo)) 256 else 128) or (if (composerImpl.changedInstance(
                        function0
                    )
                ) 2048 else 1024)
            if (composerImpl.shouldExecute(i2 and 1, (i2 and 1171) != 1170)) {
                val sheetState = BottomSheets.rememberSheetState(6, composerImpl, 2)
                // Shifting right by 3 and masking with 14 moves viewModel's change bits into the
                // position BindLocalContext reads for its first parameter.
                BindLocalContext(viewModel, composerImpl.consume(LocalContext) as Context, composerImpl, (i2 shr 3) and 14)
                val shape = CornerShapes.roundedCorners(12, 25.0f, 25.0f)
                // i4 is the number of unopened episodes, priced at 5 each. For example, total 30
                // with 6 opened gives 24 episodes and a base price of 120.
                val i4 = total - markerInfo.opened
                var period = 5 * i4
                val d: Double
                // A discount applies only from 12 remaining episodes. Its percentage comes from
                // DiscountMath.percent, and the price is scaled down and truncated; with d of 20,
                // a price of 120 becomes 96.
                if (i4 >= 12) {
                    d = DiscountMath.percent(i4, 12, 4, 5)
                    period = (period * (1.0 - d / 100.0)).toInt()
                } else {
                    d = 0.0
                }
                // The first package covers every remaining episode at the discounted price. The
                // fixed packages cost 5 per episode, and the last field holds either the discount
                // percent or a bonus count.
                val episodes = listOf(*
                    arrayOf(
                        EpisodeCount("video_serial_full", i4, period, SerialPricing.DISCOUNT, d.toInt()),
                        EpisodeCount("video_serial_1ep", 1, 5, null, 0),
                        EpisodeCount("video_serial_10ep", 10, 50, SerialPricing.EPISODES, 1),
                        EpisodeCount("video_serial_20ep", 20, 100, SerialPricing.EPISODES, 2),
                        EpisodeCount("video_serial_30ep", 30, 150, SerialPricing.EPISODES, 3),
                        EpisodeCount("video_serial_40ep", 40, 200, SerialPricing.EPISODES, 4)
                    )
                )
                val i5 = total - markerInfo.opened
                // The dismiss action is rebuilt when stateHolder changed or when function0's
                // change bits equal exactly 2048, the changed marker set above.
                val z = composerImpl.changedInstance(stateHolder) or ((i2 and 7168) == 2048)
                var onDismiss = composerImpl.rememberedValue()
                if (z || onDismiss == ComposerEmpty.VALUE) {
                    onDismiss = DismissAction(
                        14, stateHolder, function0
                    )
                    composerImpl.updateRememberedValue(onDismiss)
                }
                BottomSheets.modalSheet(
                    onDismiss as Function0<*>,
                    InsetModifiers.windowPadding(
                        SizeModifiers.fillMax(BaseModifier.INSTANCE, 3),
                        InsetSources.BARS,
                        InsetModifiers.DEFAULT_SIDES
                    ),
                    sheetState,
                    0.0f,
                    false,
                    shape,
                    0L,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(1684618995, SerialSheetContent(episodes, i5, viewModel, markerInfo), composerImpl),
                    composerImpl,
                    0,
                    3072,
                    8152
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart block stores the caller's original bits i, so a restart recomputes
                // all change checks from scratch.
                scope.updateBlock = SerialRowRestarter(
                    stateHolder, viewModel, markerInfo, function0, i, 6
                )
            }
        }

        @JvmStatic
        fun computeAdjustedLength(i: Int): Int {
            // 268435455 is the largest length whose bit count, times 8, still fits in an Int:
            // 268435455 * 8 = 2147483640. Negative lengths and anything larger throw instead of
            // overflowing.
            if (i > 268435455 || i < 0) {
                throw UncheckedJoseException(StringConcat.surround(i, "Invalid byte length (", ") for converting to bit length"))
            }
            return i * 8
        }

        @JvmStatic
        fun collectIndices(
            provider: ItemProvider, pinned: PinnedItems, holder: IntervalHolder
        ): List<*>? {
            // Returns StoryFilter.EMPTY when there are neither intervals nor pinned items.
            // Otherwise the result lists pinned indices outside the range first, then every index
            // in the range.
            val intervals = holder.intervals
            if (intervals.size == 0 && pinned.items.isEmpty()) {
                return StoryFilter.EMPTY
            }
            val arrayList = ArrayList<Any?>()
            val range: IntProgression
            if (holder.intervals.size != 0) {
                val size1 = intervals.size
                if (size1 == 0) {
                    Log2.INSTANCE.noSuchElement("MutableVector is empty.")
                    return null
                }
                val content = intervals.content
                // Finds the smallest interval start; a negative start is reported through
                // RangeChecks.fail.
                var minIndex = (content[0] as IndexInterval).start
                for (j in 0 until size1) {
                    val start = (content[j] as IndexInterval).start
                    if (start < minIndex) {
                        minIndex = start
                    }
                }
                if (minIndex < 0) {
                    RangeChecks.fail("negative minIndex")
                }
                val size2 = intervals.size
                if (size2 == 0) {
                    Log2.INSTANCE.noSuchElement("MutableVector is empty.")
                    return null
                }
                val content2 = intervals.content
                var maxIndex = (content2[0] as IndexInterval).end
                for (j in 0 until size2) {
                    val end = (content2[j] as IndexInterval).end
                    if (end > maxIndex) {
                        maxIndex = end
                    }
                }
                // The range spans from the lowest start to the highest end, clamped to the last
                // valid item, and covers any gaps between intervals. For example, intervals 3..5
                // and 8..10 with 9 items give 3..8.
                range = IntRange(minIndex, Math.min(maxIndex, provider.itemCount() - 1))
            } else {
                range = IntRange.EMPTY
            }
            val size = pinned.items.size
            var i6 = 0
            while (i6 < size) {
                val item = pinned.get(i6) as PinnedItem
                // The pinned item's current position comes from IndexLookup.findIndex, using its
                // stored index and key.
                val index = IndexLookup.findIndex(
                    item.index, provider, item.key
                )
                val first = range.first
                // Only pinned indices outside the range and within 0 until itemCount are added, so
                // no index appears twice. For example, pinned index 1 with range 3..8 gives [1, 3,
                // 4, 5, 6, 7, 8].
                if ((index > range.last || first > index) && index >= 0 && index < provider.itemCount()) {
                    arrayList.add(Integer.valueOf(index))
                }
                i6++
            }
            var first = range.first
            val last = range.last
            if (first <= last) {
                // Adds the range in ascending order; the explicit equality check ends the loop at
                // last without stepping past it.
                while (true) {
                    arrayList.add(Integer.valueOf(first))
                    if (first == last) {
                        return arrayList
                    }
                    first++
                }
            }
            return arrayList
        }

        @JvmStatic
        fun checkReturnNotNull(component: Any?) {
            // Passes silently on non-null values and calls Checks.fail on null.
            // checkProvidesNotNull below does the same with a message for @Provides methods.
            if (component == null) {
                Checks.fail("Cannot return null from a non-@Nullable component method")
            }
        }

        @JvmStatic
        fun checkProvidesNotNull(provides: Any?) {
            if (provides == null) {
                Checks.fail("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkPermissionState(context: Context, str: String): Int {
            // Checks the permission for this process's own pid and uid. Any exception is logged
            // and mapped to -1, the same value as PackageManager.PERMISSION_DENIED.
            return try {
                context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid())
            } catch (throwable: Throwable) {
                Log.e("OneSignal", "checkSelfPermission failed, returning PERMISSION_DENIED")
                -1
            }
        }

        @JvmStatic
        fun findColumnIndex(cursor: CursorLike, str: String): Int {
            var i: Int
            var columnCount = cursor.columnCount
            var i2: Int
            i = 0
            while (true) {
                if (i >= columnCount) {
                    i2 = -1
                    break
                } else if (Intrinsics.areEqual(str, cursor.getColumnName(i))) {
                    i2 = i
                    break
                } else {
                    ++i
                }
            }
            if (i2 >= 0) {
                return i2
            }
            val sb = StringJoin.joinWithChar('`', "`", str)
            columnCount = cursor.columnCount
            var i3: Int
            i = 0
            while (true) {
                if (i >= columnCount) {
                    i3 = -1
                    break
                } else if (Intrinsics.areEqual(sb, cursor.getColumnName(i))) {
                    i3 = i
                    break
                } else {
                    ++i
                }
            }
            if (i3 >= 0) {
                return i3
            }
            // Only on API 25 and below, and only for a non-empty name, columns whose names carry a
            // qualifier before the requested name are also accepted.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && str.length != 0) {
                val columnCount2 = cursor.columnCount
                val sb2 = ".".plus(str)
                val sb3 = StringJoin.joinWithChar('`', ".", str)
                var i4 = 0
                while (i4 < columnCount2) {
                    val columnName = cursor.getColumnName(i4)
                    // A column must be at least two characters longer than the name, so a
                    // qualifier and a dot fit. For example, name "id" matches column "t.id"
                    // through the ".id" suffix.
                    val length = str.length + 2
                    if (columnName.length >= length) {
                        // The second, backtick form of suffix is accepted only when the column
                        // name itself starts with a backtick.
                        if (columnName.endsWith(sb2) ||
                            columnName[0] == '`' && columnName.endsWith(sb3)
                        ) {
                            return i4
                        }
                    }
                    i4++
                }
            }
            return -1
        }

        @JvmStatic
        fun toJavaType(reflectType: KType, z: Boolean): Type? {
            // Type parameters become type variables, and classifiers that are not KClassRef are
            // logged and give null. z selects toJavaObjectClass instead of toJavaClass for the raw
            // class.
            val classifier = reflectType.getClassifier()
            if (classifier is KTypeParameter) {
                return TypeVariableImpl(classifier)
            }
            if (classifier !is KClassRef<*>) {
                AppLogger.unsupported(reflectType, "Unsupported type classifier: ")
                return null
            }
            val jClassObject: Class<*>
            if (z) {
                jClassObject = Coroutines.toJavaObjectClass(classifier)
            } else {
                jClassObject = Coroutines.toJavaClass(classifier)
            }
            var javaType: Type = jClassObject
            val arguments = reflectType.getArguments()
            // With no type arguments the raw class is the result, so a non-generic type yields a
            // plain Class.
            if (arguments.isEmpty()) {
                return javaType
            }
            // Arrays with primitive components keep the raw array class. Object arrays need
            // exactly one projection, otherwise the call is reported and null is returned.
            if (jClassObject.isArray) {
                if (!jClassObject.componentType.isPrimitive) {
                    val typeProjection = arguments.singleOrNull() as KTypeProjection?
                    if (typeProjection == null) {
                        Log2.INSTANCE.illegalArgument(reflectType, "kotlin.Array must have exactly one type argument: ")
                        return null
                    }
                    val variance = typeProjection.variance
                    val type = typeProjection.type
                    // The variance is mapped through VarianceSwitch.byOrdinal, with -1 for a star
                    // projection. For values -1 and 1 the raw array class is kept; 2 and 3 convert
                    // the component; any other value is reported and gives null.
                    val i = if (variance == null) -1 else VarianceSwitch.byOrdinal[variance.ordinal]
                    if (i != -1 && i != 1) {
                        if (i != 2 && i != 3) {
                            Errors.noWhenBranchMatched()
                            return null
                        }
                        val componentType = toJavaType(type!!, false)
                        // A component that converts to a plain Class keeps the raw array class.
                        // Only generic components such as type variables or parameterized types
                        // produce a GenericArrayTypeImpl.
                        if (componentType !is Class<*>) {
                            javaType = GenericArrayTypeImpl(componentType)
                        }
                    }
                }
                return javaType
            }
            // Non-array generic classes are handed to buildParameterizedType together with all
            // their arguments.
            return buildParameterizedType(jClassObject, arguments)
        }

        @JvmStatic
        fun containsPoint(rect: RectWrapper, f: Float, f2: Float): Boolean {
            val f3 = rect.left
            return (f <= rect.right) && (f3 <= f) && (f2 <= rect.bottom) && (rect.top <= f2)
        }

        @JvmStatic
        fun getDefaultInstance(): AtomicCounter2Base {
            // PrimaryCounter is created only while PrimaryCounter.instance is null; otherwise a
            // FallbackCounter(0) is returned.
            return if (PrimaryCounter.instance == null) PrimaryCounter() else FallbackCounter(0)
        }

        @JvmStatic
        fun buildParameterizedType(
            javaClass: Class<*>, list: List<KTypeProjection>
        ): ParameterizedTypeImpl {
            // A top-level class takes every argument itself. A static nested class takes every
            // argument and gets its declaring class as a raw owner.
            val declaringClass2 = javaClass.declaringClass
            if (declaringClass2 == null) {
                val list2 = ArrayList<Type?>(CollectionSizes.sizeOrDefault(list, 10))
                for (projection in list) {
                    list2.add(
                        toJavaTypeProjection(projection)
                    )
                }
                return ParameterizedTypeImpl(javaClass, null, list2)
            } else if (java.lang.reflect.Modifier.isStatic(javaClass.modifiers)) {
                val list3 = ArrayList<Type?>(CollectionSizes.sizeOrDefault(list, 10))
                for (projection2 in list) {
                    list3.add(
                        toJavaTypeProjection(projection2)
                    )
                }
                return ParameterizedTypeImpl(javaClass, declaringClass2, list3)
            } else {
                // For an inner class, the first N arguments belong to the class itself, where N is
                // its own type parameter count. The remainder is passed on, recursively, to build
                // the owner; for example, Outer<A>.Inner<B> with [B, A] gives Inner [B] and owner
                // Outer<A>.
                val length = javaClass.typeParameters.size
                val ownerType = buildParameterizedType(
                    declaringClass2,
                    list.subList(length, list.size)
                )
                val list4 = list.subList(0, length)
                val arrayList = ArrayList<Type?>(CollectionSizes.sizeOrDefault(list4, 10))
                for (projection3 in list4) {
                    arrayList.add(toJavaTypeProjection(projection3))
                }
                return ParameterizedTypeImpl(javaClass, ownerType, arrayList)
            }
        }

        @JvmStatic
        fun deleteRecursively(fileSystem: FileSystem, path: Path) {
            val list: List<Path>
            try {
                list = fileSystem.list(path)
            } catch (notFound: FileNotFoundException) {
                return
            }
            var firstError: IOException? = null
            for (path2 in list) {
                try {
                    if (fileSystem.metadata(path2).isDirectory) {
                        deleteRecursively(fileSystem, path2)
                    }
                    fileSystem.delete(path2)
                } catch (e: IOException) {
                    if (firstError == null) {
                        firstError = e
                    }
                }
            }
            if (firstError != null) {
                throw firstError
            }
        }

        @JvmStatic
        fun findByName(set: MetadataSet, str: String): KeyedElement? {
            var i = 0
            while (i < set.entries.size) {
                val element = set.entries[i]
                if (element is KeyedElement && element.key.equals(str)) {
                    return element
                }
                i++
            }
            return null
        }

        @JvmStatic
        @Throws(JoseException::class)
        fun getCipher(str: String): Cipher {
            // Looks the transformation up through the JCA Cipher.getInstance and rethrows each
            // lookup exception as a JoseException that keeps the original as its cause.
            return try {
                Cipher.getInstance(str)
            } catch (e: NoSuchAlgorithmException) {
                throw JoseException(e.toString(), e)
            } catch (e2: NoSuchPaddingException) {
                throw JoseException(e2.toString(), e2)
            } catch (e3: NoSuchProviderException) {
                throw JoseException(StringConcat.join3("Unable to get a Cipher implementation of ", str, " using provider null"), e3)
            }
        }

        @JvmStatic
        fun findNestedClass(kClass: KClassRef<*>): KClassRef<*>? {
            val iterator = kClass.getNestedClasses().iterator()
            while (iterator.hasNext()) {
                val nested = iterator.next() as KClassRef<*>
                if ((nested as KClassImplRef).getDescriptor().isCompanionObject()) {
                    return nested
                }
            }
            return null
        }

        @JvmStatic
        fun getNetworkType(context: Context): String {
            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
            // No active network gives "NONE", and a network without capabilities gives "UNKNOWN".
            val network = connectivityManager.activeNetwork ?: return "NONE"
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return "UNKNOWN"
            // Transports are tested in a fixed order and the first match wins. A network reporting
            // several transports is therefore named by the earliest one in this chain.
            if (networkCapabilities.hasTransport(1)) {
                return "WIFI"
            } else if (networkCapabilities.hasTransport(3)) {
                return "ETHERNET"
            } else if (networkCapabilities.hasTransport(2)) {
                return "BLUETOOTH"
            } else if (networkCapabilities.hasTransport(4)) {
                return "VPN"
            } else if (networkCapabilities.hasTransport(0)) {
                // Below API 30, cellular is reported only as "CELLULAR", without asking the
                // telephony manager for the generation.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return "CELLULAR"
                }
                for (permission in arrayOf(
                    "android.permission.READ_PHONE_STATE", "android.permission.READ_BASIC_PHONE_STATE"
                )) {
                    // The generation lookup runs as soon as either phone-state permission is
                    // granted, which is return value 0. If neither is granted, the loop ends and
                    // "CELLULAR" is returned.
                    if (context.checkSelfPermission(permission) != 0) {
                        continue
                    } else {
                        when ((context.getSystemService("phone") as TelephonyManager).dataNetworkType) {
                            1, 2, 4, 7, 11, 16 -> return "2G"
                            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> return "3G"
                            13 -> return "4G"
                            18 -> return "WIFI"
                            20 -> return "5G"
                        }
                        // Network types not listed in the when fall back to "CELLULAR".
                        return "CELLULAR"
                    }
                }
                return "CELLULAR"
            }
            return "UNKNOWN"
        }

        @JvmStatic
        fun filterProperties(kClass: KClassRef<*>): ArrayList<Any?> {
            val collection = kClass.getMembers() as Iterable<*>
            val arrayList = ArrayList<Any?>()
            val iterator = collection.iterator()
            while (iterator.hasNext()) {
                val member = iterator.next()
                if (member is KPropertyRef) {
                    arrayList.add(member)
                }
            }
            return arrayList
        }

        @JvmStatic
        fun toJavaTypeProjection(typeProjection: KTypeProjection): Type? {
            // A null variance means a star projection and maps to WildcardTypeImpl.STAR. Otherwise
            // the projection's type must be non-null.
            val variance = typeProjection.variance ?: return WildcardTypeImpl.STAR
            val type = typeProjection.type!!
            val ordinal = variance.ordinal
            // Ordinal 0, invariant, gives the converted type itself; 1 and 2 wrap it in wildcards
            // with the type in opposite constructor slots. Each call passes true, so the component
            // uses toJavaObjectClass.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        return WildcardTypeImpl(toJavaType(type, true), null)
                    }
                    Errors.noWhenBranchMatched()
                    return null
                }
                return WildcardTypeImpl(null, toJavaType(type, true))
            }
            return toJavaType(type, true)
        }

        @JvmStatic
        fun getFilteredMembers(kClass: KClassRef<*>): ArrayList<Any?> {
            // Reads declared members through the class's lazily held data. Only members without an
            // extension receiver whose implementation is KCallableImplRef are kept.
            val declaredMembers = ((kClass as KClassImplRef).data.value as KClassData).declaredMembers
            val collection = declaredMembers.invoke() as Collection<*>
            val arrayList = ArrayList<Any?>()
            val it = collection.iterator()
            while (it.hasNext()) {
                val member = it.next()
                val callable = member as KCallableRef
                if (callable.descriptor().receiverParameter() == null && callable is KCallableImplRef) {
                    arrayList.add(member)
                }
            }
            return arrayList
        }

        @JvmStatic
        fun containsLetters(str: String): Boolean {
            var i = 0
            while (i < str.length) {
                val charAt = str[i]
                if (charAt.code >= 128 || Character.isLetter(charAt)) {
                    return true
                }
                i++
            }
            return false
        }

        @JvmStatic
        fun matchesKeyCode(i: Int, keyEvent: KeyEvent): Boolean {
            // Compares i with the upper 32 bits of the Long returned by KeyEventUtil.packedKey.
            return i == (KeyEventUtil.packedKey(keyEvent) shr 32).toInt()
        }

        @JvmStatic
        fun interpolate(f: Float, fArr: FloatArray, fArr2: FloatArray): Float {
            val abs = abs(f)
            val signum = sign(f)
            var binarySearch = Arrays.binarySearch(fArr, abs)
            if (binarySearch >= 0) {
                return fArr2[binarySearch] * signum
            }
            // A miss returns -(insertion point) - 1; adding 1 and negating gives the insertion
            // point i. For example, 15 in [0, 10, 20] gives -3, so i is 2 and i1 is 1.
            binarySearch++
            // insertion point and the index just below it
            val i = -binarySearch
            val i1 = i - 1
            // Past the last key the result grows linearly along the line from the origin through
            // the last point. For example, last point (20, 4) and f = 30 give 4/20 * 30 = 6.
            if (i1 >= fArr.size - 1) {
                val f2 = fArr[fArr.size - 1]
                val f3 = fArr2[fArr.size - 1]
                // Here f is used rather than abs, so the sign is already carried and signum is not
                // applied again.
                return if (f2 == 0.0f) 0.0f else (f3 / f2) * f
            }
            val f5: Float
            val f6: Float
            val f7: Float
            val f8: Float
            // Below the first key, the segment runs from (0, 0) to the first point.
            if (i1 == -1) {
                f7 = fArr[0]
                f5 = fArr2[0]
                f8 = 0.0f
                f6 = 0.0f
            } else {
                f8 = fArr[i1]
                f7 = fArr[i]
                f6 = fArr2[i1]
                f5 = fArr2[i]
            }
            // Equal segment ends give a fraction of 0, avoiding a divide by zero. For example, 15
            // between (10, 1) and (20, 4) gives 0.5, so the result is 2.5 and -2.5 for f = -15.
            val fraction = if (f8 == f7) 0.0f else (abs - f8) / (f7 - f8)
            return ((f5 - f6) * max(0.0f, min(1.0f, fraction)) + f6) * signum
        }

        @JvmStatic
        fun simplifyType(type: UnwrappedType): UnwrappedType {
            // Tries three steps in order: the approximator, then intersection simplification, and
            // failing both the same type made non-nullable.
            return TypeApproximator.approximate(type, false) ?: simplifyIntersectionType(type) ?: (type.withNullability(false))
        }

        @JvmStatic
        fun simplifyIntersectionType(type: UnwrappedType): SimpleTypeRef? {
            val constructor = type.typeConstructor()
            val intersection = if (constructor is IntersectionConstructor) constructor else null
            if (intersection != null) {
                val arrayList = ArrayList<KotlinTypeRef>(CollectionSizes.sizeOrDefault(intersection.types, 10))
                var changed = false
                for (item in intersection.types) {
                    var cb = item
                    if (TypeChecks.needsApproximation(cb)) {
                        // The recursion with simplifyType ends at the component's own type.
                        cb = simplifyType(cb.unwrap())
                        changed = true
                    }
                    arrayList.add(cb)
                }

                val result: IntersectionConstructor?
                if (!changed) {
                    result = null
                } else {
                    var alternative = intersection.alternative
                    // The intersection's alternative type is simplified the same way and carried
                    // over to the new constructor.
                    if (alternative != null && TypeChecks.needsApproximation(alternative)) {
                        alternative = simplifyType(alternative.unwrap())
                    }
                    arrayList.isEmpty()
                    // The LinkedHashSet removes components that became equal after simplification
                    // while keeping their first order.
                    val set = LinkedHashSet<KotlinTypeRef>(arrayList)
                    set.hashCode()
                    result = IntersectionConstructor(set)
                    result.alternative = alternative
                }
                if (result != null) {
                    return result.createType()
                }
            }
            return null
        }
    }

    /**
     * Subclasses decide what handle does with the given value; nothing in the companion calls it.
     */
    abstract fun handle(value: String)
}
