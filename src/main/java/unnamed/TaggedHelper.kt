/*
 * One class implements many unrelated interfaces, and the companion creates shared instances that
 * differ by the kind integer, which toString consults. Its working parts cover these areas: flow
 * arrangement through PositionPlacer, window bounds measured from an Activity's display, bitmap
 * creation, declaration equivalence, JSON storage of SessionConfigs, AppsFlyer result logging and
 * Compose theme reads. In declaration equivalence, isSameType and isSameProjection call each other
 * recursively, and lowestClassifier resolves fake overrides. Many interface methods are no-ops or
 * return fixed values or EmptyItems.items.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.datastore.core.CorruptionException
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.RequestBody

class TaggedHelper(
    val kind: Int
) : BitmapCache, CacheLock, BodyConverter, SuccessorProvider, WindowBoundsCalculator, ClassPartsProvider,
    CoroutineContext.Key<CoroutineContext.Element>, PreferencesSerializer, ValueMatcher, ValueFactory, DeclarationFilter, StateCallbacks,
    TypeParameterLookup, AppsFlyerRequestListener, HorizontalArranger, VerticalArranger, ComponentCreator {

    /**
     * scanFlow is not consulted, and positions are placed with the reverse flag false.
     */
    override fun applyHorizontalArrangement(scanFlow: ScanFlow, i: Int, sizes: IntArray, positions: IntArray) {
        PositionPlacer.place(i, sizes, positions, false)
    }

    /**
     * Throws ClassCastException unless o is a ClassDecl. The mapping to each supertype
     * constructor's declaration descriptor is lazy and runs only as the result is iterated.
     */
    override fun getSupertypeSequence(o: Any?): Iterable<*> {
        val classDecl = o as ClassDecl
        val supertypes = classDecl.getTypeInfo().getSupertypes()
        val sequence = supertypes.asSequence().map { it.constructor.declarationDescriptor }
        return sequence.asIterable()
    }

    override fun getMinWidth(): Float {
        return 0.0f
    }

    override fun setDepth(i: Int) {}

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun convert(o: Any?) = o as RequestBody

    /**
     * Starts from the display's app area. Outside multi-window mode, it adds the navigation bar
     * height to the edge where that makes the rect reach the real display size. For example,
     * bottom 1794 plus bar 126 equals real height 1920, so bottom becomes 1920. A null activity
     * throws at the !! operator.
     */
    override fun computeVisibleRect(activity: Activity?): Rect {
        val rect = Rect()
        val defaultDisplay = activity!!.windowManager.defaultDisplay
        defaultDisplay.getRectSize(rect)
        if (!activity.isInMultiWindowMode) {
            val point = Point()
            defaultDisplay.getRealSize(point)
            val resources = activity.resources
            val identifier = resources.getIdentifier(
                "navigation_bar_height", "dimen", "android"
            )
            // A zero identifier means the resource was not found, so the height counts as 0 and
            // the rect keeps its size.
            val dimensionPixelSize =
                if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            val i = rect.bottom + dimensionPixelSize
            // The bottom edge is tested first, so when both sums match only the bottom is
            // extended. The right edge covers a bar placed at the side.
            if (i == point.y) {
                rect.bottom = i
            } else {
                val i2 = rect.right + dimensionPixelSize
                if (i2 == point.x) {
                    rect.right = i2
                }
            }
        }
        return rect
    }

    override fun getNestedTypes(classDecl: ClassDecl) = EmptyItems.items
    override fun createBitmapOne(i: Int, i2: Int, config: Bitmap.Config?): Bitmap {
        // A null config throws at the !! operator before any bitmap is created.
        return Bitmap.createBitmap(i, i2, config!!)
    }

    override fun matches(a: Any?, b: Any?) = false
    /**
     * Every call returns the same shared instance, whose five fields are null.
     */
    override fun getDefaultValue() = defaultSessionConfigs
    override fun applyArrangement(
        scanFlow: ScanFlow,
        i: Int,
        sizes: IntArray,
        direction: FlowDirection?,
        positions: IntArray
    ) {
        // Only Ltr keeps the reverse flag false. Rtl and a null direction both place positions
        // reversed.
        if (direction == FlowDirection.Ltr) {
            PositionPlacer.place(i, sizes, positions, false)
        } else {
            PositionPlacer.place(i, sizes, positions, true)
        }
    }

    override fun getSuperTypes(classDecl: ClassDecl?) = EmptyItems.items
    override fun create(reader: JsonReader?, f: Float): Any? {
        // Delegates to Lottie's FloatParser, passing f as the scale argument.
        return FloatParser.INSTANCE.parse(reader, f)
    }

    override fun reset() {}
    override fun getMemberTypes(classDecl: ClassDecl?) = EmptyItems.items
    override fun lock() {
    }

    override fun getDeclarationScope(parameter: ParameterRef): TypeParamDecl? = null
    /**
     * True when the function's annotations lack PlatformAnnotations.dependentName.
     */
    override fun hasNoAnnotation(classDecl: ClassDecl, function: AnnotatedFunction) =
        !function.annotations.hasAnnotation(PlatformAnnotations.dependentName)

    override fun getOverriddenTypes(name: MemberName?, classDecl: ClassDecl) = EmptyItems.items
    override fun onError(i: Int, s: String) {
        // Failures are only written to the debug log; onSuccess does nothing.
        Log.d(
            "AppsFlyerEvent",
            "Event failed to be sent:\nError code: $i\nError description: $s"
        )
    }

    override fun onSuccess() {}
    override fun createBitmapTwo(i: Int, i2: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(i, i2, config!!)
    }

    override fun unlock() {
    }

    fun onPause() {}
    /**
     * Looks up the Executor registered under the BackgroundExecutorTag qualifier and wraps it as a
     * coroutine dispatcher. The cast throws if the lookup yields null or a non-Executor.
     */
    override fun resolveExecutor(codecConfig: CodecConfig): Any =
        (codecConfig.lookup(QualifiedKey(BackgroundExecutorTag::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()

    /**
     * Dispatches on the kinds of both nodes. Classes compare their type info; type parameters go
     * to isSameProjection with a callback that rejects member containers; fragments compare
     * identity; anything else uses plain equality. Callables must share a name and, for functions,
     * a variant. With z false, two distinct callables in the same container never match; with z
     * true, they match only if lowestClassifier gives both the same source.
     */
    fun isSameType(first: DeclarationNode?, second: DeclarationNode?, z: Boolean): Boolean {
        return if (first is ClassDecl && second is ClassDecl) {
            first.getTypeInfo() == second.getTypeInfo()
        } else if (first is TypeParamDecl && second is TypeParamDecl) {
            isSameProjection(first, second, z) { _, _ -> false }
        } else if (first is CallableDecl && second is CallableDecl) {
            if (first == second) {
                true
            } else if (first.name != second.name
                || first is FunctionDecl && second is FunctionDecl && first.getVariant() != second.getVariant()
                || first.getContainer() == second.getContainer() && (!z || lowestClassifier(first) != lowestClassifier(second))
                || DeclarationChecks.isExcluded(first) || DeclarationChecks.isExcluded(second)
            ) {
                false
            } else {
                val firstContainer = first.getContainer()
                val secondContainer = second.getContainer()
                // If either container is a MemberDecl, the callables are judged different without
                // further checks.
                if (firstContainer !is MemberDecl && secondContainer !is MemberDecl) {
                    if (!isSameType(firstContainer, secondContainer, z)) {
                        return false
                    }
                    val checker = OverridingChecker(
                        EquivalenceCallback(
                            z,
                            first,
                            second,
                            2
                        )
                    )
                    // Overriding is checked in both directions, and each must report outcome 1, so
                    // equivalence is symmetric.
                    checker.check(first, second, null, true).outcome() == 1 && checker.check(
                        second,
                        first,
                        null,
                        true
                    ).outcome() == 1
                } else {
                    false
                }
            }
        } else if (first is FragmentDecl && second is FragmentDecl) {
            (first as FragmentDeclImpl).identity == (second as FragmentDeclImpl).identity
        } else {
            first == second
        }
    }

    /**
     * Reads the whole stream, decodes it as UTF-8 and parses SessionConfigs. Any Exception is
     * rethrown as DataStore's CorruptionException, which DataStore treats as corrupted stored
     * data.
     */
    override suspend fun readFrom(stream: InputStream): Any {
        return try {
            val json = JsonCodec.standard
            val text = stream.readBytes().decodeToString()
            json.decodeText(text, SessionConfigs.serializer()) as SessionConfigs
        } catch (e: Exception) {
            throw CorruptionException("Cannot parse session configs", e)
        }
    }

    /**
     * Identical parameters match at once, while distinct parameters with the same container never
     * match. With different containers, the containers are compared first (by the callback if
     * either is a MemberDecl, otherwise by isSameType), and then the indices must be equal. For
     * example, parameters at indices 0 and 0 in equivalent classes match, but 0 and 1 do not.
     */
    fun isSameProjection(
        first: TypeParamDecl,
        second: TypeParamDecl,
        z: Boolean,
        function: (DeclarationNode?, DeclarationNode?) -> Boolean
    ): Boolean {
        return if (first == second) {
            true
        } else if (first.getContainer() != second.getContainer()) {
            val firstContainer = first.getContainer()
            val secondContainer = second.getContainer()
            val invoke = if (firstContainer is MemberDecl || secondContainer is MemberDecl) {
                function.invoke(firstContainer, secondContainer)
            } else {
                isSameType(firstContainer, secondContainer, z)
            }
            if (invoke) {
                first.getIndex() == second.getIndex()
            } else {
                false
            }
        } else {
            false
        }
    }

    fun onResume() {}
    fun onAttach(target: Any?) {}
    override suspend fun writeTo(o: Any?, stream: OutputStream) {
        // Encodes with the same JsonCodec.standard used by readFrom, so written data round-trips.
        // The stream is written but not closed here.
        val bytes: ByteArray = JsonCodec.standard.encodeText(SessionConfigs.serializer(), o as SessionConfigs?)
            .toByteArray(Charsets.UTF_8)
        stream.write(bytes)
    }

    override fun toString(): String {
        // Kinds 14, 15 and 27 print fixed names; every other kind falls back to Object's toString.
        return when (kind) {
            14 -> "NeverEqualPolicy"
            15 -> "coil.request.NullRequestData"
            27 -> "Arrangement#Center"
            else -> super.toString()
        }
    }

    companion object {
        // Follows single overridden members of the matching kind down to the declaration that supplies the source.
        fun lowestClassifier(decl: CallableDecl): DeclarationSource? {
            var current: CallableDecl? = decl
            while (true) {
                if (current !is MemberDecl) {
                    break
                }
                if (current.kind != kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                    break
                }
                // The cast throws if the single overridden member is not a MemberDecl.
                // singleOrNull gives null for zero or several overridden members, which ends the
                // search with null.
                val overridden = current.getOverridden()
                current = overridden.singleOrNull() as MemberDecl?
                if (current == null) {
                    return null
                }
            }
            // current is non-null here because the loop exits only through a break with a non-null
            // value or through the early return.
            return current!!.getSource()
        }

        val typeOne = TaggedHelper(1)
        val typeTwo = TaggedHelper(2)
        val typeThree = TaggedHelper(3)
        val typeSix = TaggedHelper(6)
        val typeSeven = TaggedHelper(7)
        val typeEight = TaggedHelper(8)
        val typeNine = TaggedHelper(9)
        val typeTen = TaggedHelper(10)
        val typeEleven = TaggedHelper(11)
        val typeTwelve = TaggedHelper(12)
        val typeThirteen = TaggedHelper(13)
        val neverEqualPolicy = TaggedHelper(14)
        val nullRequestData = TaggedHelper(15)
        val typeSixteen = TaggedHelper(16)
        val typeSeventeen = TaggedHelper(17)
        val typeNineteen = TaggedHelper(19)
        val typeTwenty = TaggedHelper(20)
        /**
         * Shared by getDefaultValue; all five constructor arguments are null.
         */
        val defaultSessionConfigs = SessionConfigs(null, null, null, null, null)
        val typeTwentyOne = TaggedHelper(21)
        val typeTwentyTwo = TaggedHelper(22)
        val typeTwentyThree = TaggedHelper(23)
        val typeTwentyFour = TaggedHelper(24)
        /**
         * A null modality maps to -1 and so to FINAL. Otherwise ordinal+1 selects the case:
         * ordinal 2 gives 3, which is ABSTRACT. Ordinals beyond 3 also fall back to FINAL.
         */
        fun mapModality(modality: SourceModality?): ModalityKind {
            return when (if (modality == null) -1 else modality.ordinal + 1) {
                1 -> ModalityKind.FINAL
                2 -> ModalityKind.OPEN
                3 -> ModalityKind.ABSTRACT
                4 -> ModalityKind.SEALED
                else -> ModalityKind.FINAL
            }
        }

        /**
         * Returns the value provided for ThemeLocals.colors at this point in the composition.
         */
        @Composable
        @ReadOnlyComposable
        fun readLocalOne(composer: androidx.compose.runtime.Composer, changed: Int): AppColors = composer.consume(ThemeLocals.colors)

        /**
         * Returns the value provided for ThemeLocals.metrics at this point in the composition.
         */
        @Composable
        @ReadOnlyComposable
        fun readLocalTwo(composer: androidx.compose.runtime.Composer, changed: Int): Dimens = composer.consume(ThemeLocals.metrics)

        /**
         * Returns the value provided for ThemeLocals.typography at this point in the composition.
         */
        @Composable
        @ReadOnlyComposable
        fun readLocalThree(composer: androidx.compose.runtime.Composer, changed: Int): TextStyles = composer.consume(ThemeLocals.typography)
    }
}
