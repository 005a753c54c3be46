/*
 * Gathers unrelated helpers in the companion of an abstract class whose only instance member
 * writes a value to a JsonWriter. The helpers cover placeholder formatting, JVM parameter type
 * mapping, FLAC frame header checks, Material elevation, coroutine bridges, several Compose UI
 * functions, a store builder, RecyclerView scroll metrics, Canvas reordering barriers, an enum
 * lookup and lifecycle scopes. Some helpers call others: the header check gets its block size from
 * getSizeForCode, the mismatch test calls mapParameterType on both sides,
 * refreshBackgroundElevation calls updateParentElevation, InformerWithDefaults resolves its theme
 * values and then calls InformerContent, and the short aliases forward to the longer functions.
 * Only the three barrier fields hold state across calls, and only setReorderingEnabled reads or
 * writes them. Every composable opens a group first and closes it before endRestartGroup or its
 * final end call, in nested order.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.testTag
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import androidx.compose.runtime.ControlledComposition
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.stream.JsonWriter
import retrofit2.Call
import fenbenor.me.R

/**
 * The only instance member is the abstract write, so each subclass decides how a value becomes
 * JSON; every other member lives in the companion and needs no instance.
 */
abstract class LoadingIndicator {

    /**
     * JsonWriter methods declare IOException, so an implementation may let it propagate to the
     * caller; value may be null, and the implementation decides how null is written.
     */
    @Throws(IOException::class)
    abstract fun write(target: JsonWriter, value: Any?)

    /**
     * The suppression covers the unchecked casts made in the companion, such as viewing the vararg
     * array as Array<Any?> and casting remembered lambdas to Function0<Unit> or Function1.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {
        // A zero-length array has no elements that could be changed, so this one instance can be
        // returned wherever an empty stack trace is needed.
        @JvmField
        val EMPTY_STACK = arrayOf<StackTraceElement>()

        /** Looked up reflectively below API 28 by [setReorderingEnabled]. */
        @JvmField
        var reorderBarrierMethod: Method? = null

        // Counterpart of reorderBarrierMethod, invoked when reordering is turned off below API 28;
        // it stays null when the lookup fails, and the null-safe invoke then does nothing.
        @JvmField
        var inorderBarrierMethod: Method? = null

        // Turns true after the first lookup attempt, whether or not the two methods were found, so
        // the reflective lookup is never repeated after that.
        @JvmField
        var barriersResolved = false

        /**
         * Returns `true` if `value` is NaN or less than 0.5 away from zero.
         */
        @JvmStatic
        fun isNearZero(value: Float): Boolean {
            // The explicit NaN test is needed because every comparison with NaN is false.
            // Examples: 0.49f gives true, -0.5f gives false because abs is exactly 0.5, and 3.0f
            // gives false.
            return value.isNaN() || Math.abs(value) < 0.5f
        }

        /**
         * Substitutes each `%s` in [template] with the next argument; arguments left over are
         * appended in square brackets. Arguments are converted to strings in place.
         *
         * @param template a format string with `%s` placeholders
         * @param args     the arguments to be substituted into the output string
         * @return the formatted string
         */
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A local var shadows the parameter, so the null case can be replaced before any
            // indexing.
            var template = template
            // A null template becomes the text "null", so the rest of the method works on a
            // non-null String and the builder copies those four characters.
            template = (template ?: "null").toString()

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            // Index in the template just after the last placeholder consumed; text before it has
            // already been copied to the builder.
            var templateStart = 0
            // The cast does not copy the array, so the writes in the loop below replace the
            // caller's vararg elements with their string forms, and the later loops read those
            // strings back through args.
            val varargs = args as Array<Any?>

            // Every argument is turned into a String before any substitution, so a throwing
            // toString is caught once and later appends only see ready-made text.
            for (i in args.indices) {
                val arg = args[i]
                // Null arguments become "null" without calling anything; any other argument is
                // converted with toString.
                varargs[i] = if (arg == null) "null" else try {
                    arg.toString()
                } catch (e: Exception) {
                    // Default toString() behavior - see Object.toString()
                    val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                    // The failure is logged at WARNING with the exception attached, and the
                    // argument is replaced by a marker built from its class name, identity hash
                    // and the exception's class name, so formatting still completes.
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<$objectToString threw ${e.javaClass.name}>"
                }

            }

            // i counts arguments consumed by placeholders; it is shared with the leftover block
            // below, so that block starts exactly where substitution stopped.
            var i = 0
            // The loop ends either when arguments run out or when no placeholder is left,
            // whichever comes first.
            while (i < args.size) {
                // The search starts after the last placeholder, and arguments go into the builder
                // rather than the template, so a "%s" inside an argument's text is never
                // substituted again.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                // Copies the literal text between the previous placeholder and this one.
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                // Skips the two characters of "%s" so the next search and the next copy start
                // after it.
                templateStart = placeholderStart + 2
                i++
            }

            // Copies the rest of the template, including any placeholders left unfilled when
            // arguments ran out: "%s and %s" with the single argument "x" gives "x and %s".
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i])
                i += 1
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i])
                    i += 1
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Maps the type of [parameter] of [function]; an `Int` parameter of a single-argument
         * `remove` that overrides one taking `java/lang/Object`, and a parameter whose class
         * matches the containing class, are mapped as the boxed type.
         */
        @JvmStatic
        fun mapParameterType(function: FunctionDescriptor, parameter: ValueParameterDescriptor): JvmType {
            // The special path below is chosen by the name "remove" alone; overloads with another
            // name go straight to the general rules.
            val isRemove = function.name.asString() == "remove"
            // The special path needs exactly one parameter, a declaration (looked up through the
            // property when the function is an accessor) not contained in a Java class, and a
            // function that is not a built-in.
            if (isRemove && function.valueParameters.size == 1 && DescriptorUtilsKt.getPropertyIfAccessor(function).containingDeclaration !is JavaClassDescriptor && !KotlinBuiltIns.isBuiltIn(function)) {
                // The original declaration's parameter type is used, so a substituted type
                // argument in an override does not change what is tested.
                val type = function.original.valueParameters.single().type
                val mapped = MethodSignatureMappingKt.mapToJvmType(type)
                val primitive = mapped as? JvmType.Primitive
                // Only an Int parameter can take the boxed path; any other mapped type falls
                // through to the general rules.
                if (primitive?.jvmPrimitiveType == JvmPrimitiveType.INT) {
                    // Null means no built-in with erased value parameters is overridden, and the
                    // general rules apply.
                    val overridden = BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava(function)
                    if (overridden != null) {
                        val overriddenType = overridden.original.valueParameters.single().type
                        val overriddenMapped = MethodSignatureMappingKt.mapToJvmType(overriddenType)
                        val owner = overridden.containingDeclaration
                        val ownerName = DescriptorUtils.getFqName(owner!!)
                        // Boxing is chosen only when the overridden function belongs to
                        // MutableCollection and its parameter maps to java/lang/Object.
                        if (ownerName == StandardNames.FqNames.mutableCollection.toUnsafe() && overriddenMapped is JvmType.Object
                                && overriddenMapped.internalName == "java/lang/Object") {
                            // Making the type nullable makes Int map to the boxed Integer, so the
                            // JVM parameter is an object rather than the primitive int.
                            return MethodSignatureMappingKt.mapToJvmType(TypeUtils.makeNullableAsSpecified(parameter.type, true))
                        }
                    }
                }
            }
            // Functions with zero or several parameters always get the plain mapping of the
            // parameter type.
            if (function.valueParameters.size != 1) {
                return MethodSignatureMappingKt.mapToJvmType(parameter.type)
            }
            // A function not declared inside a class has no container to compare, so it gets the
            // plain mapping.
            val container = function.containingDeclaration as? ClassDescriptor ?: return MethodSignatureMappingKt.mapToJvmType(parameter.type)
            // parameterClass is null when the parameter's type is not declared by a class, for
            // instance a type parameter.
            val parameterClass = function.valueParameters.single().type.constructor.declarationDescriptor as? ClassDescriptor
            // The type is boxed only when the container has a KotlinBuiltIns.getPrimitiveType value and both classes
            // give the same DescriptorUtilsKt.getFqNameSafe.
            if (parameterClass == null || KotlinBuiltIns.getPrimitiveType(container) == null || DescriptorUtilsKt.getFqNameSafe(container) != DescriptorUtilsKt.getFqNameSafe(parameterClass)) {
                return MethodSignatureMappingKt.mapToJvmType(parameter.type)
            }
            // Example: a single-parameter function declared in the built-in class Int whose
            // parameter is also Int maps that parameter to java/lang/Integer rather than int.
            return MethodSignatureMappingKt.mapToJvmType(TypeUtils.makeNullableAsSpecified(parameter.type, true))
        }

        /**
         * Returns the block size for the given block size key, reading it from [p] for keys 6 and 7,
         * or -1 if the key is invalid.
         */
        @JvmStatic
        fun getSizeForCode(code: Int, p: ParsableByteArray): Int {
            // Worked values: key 1 gives 192, keys 2 to 5 give 576, 1152, 2304 and 4608, keys 8 to
            // 15 give 256 up to 32768, and key 0 gives -1.
            return when (code) {
                1 -> {
                    192
                }
                2, 3, 4, 5 -> {
                    576 shl (code - 2)
                }
                6 -> {
                    // Reads one more byte from p and adds one, giving 1 to 256. This advances p's
                    // position, and the header check depends on that because its checksum covers
                    // these bytes.
                    p.readUnsignedByte() + 1
                }
                7 -> {
                    // Reads a two-byte value and adds one, giving 1 to 65536; p advances by two
                    // bytes.
                    p.readUnsignedShort() + 1
                }
                8, 9, 10, 11, 12, 13, 14, 15 -> {
                    256 shl (code - 8)
                }
                else -> {
                    -1
                }
            }
        }

        // Only a MaterialShapeDrawable background has its elevation set; any other background, or
        // none, is left untouched.
        @JvmStatic
        fun setBackgroundElevation(view: ViewGroup, elevation: Float) {
            val viewBackground = view.background

            if (viewBackground is MaterialShapeDrawable) {
                viewBackground.elevation = elevation
            }
        }

        /**
         * Stores the summed elevation of all parent views in the background's state when its
         * overlay provider is enabled.
         */
        @JvmStatic
        fun updateParentElevation(view: View, background: MaterialShapeDrawable) {
            // The elevation sum is computed and stored only when background.c.b is non-null and
            // its flag a is true; otherwise nothing changes.
            val provider = background.c.b
            if (provider != null && provider.a) {
                var parent = view.parent
                var elevation = 0.0f
                // Walks up while the parent is a View, adding each ancestor's elevation, and stops
                // at the first parent that is not a View. Parents with elevation 4 and 2 give 6.
                while (parent is View) {
                    elevation += parent.elevation
                    parent = parent.parent
                }
                val state = background.c
                // The stored value is written, and z() called, only when the sum differs from what
                // is already in background.c.l, so an unchanged sum causes no further work.
                if (state.l != elevation) {
                    state.l = elevation
                    background.z()
                }
            }
        }

        // Same guard as setBackgroundElevation, but instead of setting an elevation it recomputes
        // the ancestors' sum through updateParentElevation.
        @JvmStatic
        fun refreshBackgroundElevation(view: ViewGroup) {
            val viewBackground = view.background

            if (viewBackground is MaterialShapeDrawable) {
                updateParentElevation(view, viewBackground)
            }
        }

        /**
         * Suspends and resumes the caller with [exception] from a task dispatched on Dispatchers.Default.
         */
        @JvmStatic
        suspend fun dispatchWithCallback(exception: Throwable): Nothing {
            // The caller's continuation is handed, not intercepted, to a DispatchedRethrow task
            // dispatched on Dispatchers.Default. The block returns COROUTINE_SUSPENDED, so the
            // caller stays suspended until that task runs, and the Nothing type means it never
            // returns normally.
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, DispatchedRethrow(9, continuation, exception))
                COROUTINE_SUSPENDED
            }
        }

        @JvmStatic
        fun pictureDrawableToBitmap(pictureDrawable: PictureDrawable): Bitmap {
            // The bitmap takes the picture's intrinsic size; Bitmap.createBitmap rejects a width
            // or height of zero or less with IllegalArgumentException.
            val width = pictureDrawable.intrinsicWidth
            val height = pictureDrawable.intrinsicHeight
            // getBounds returns the drawable's own Rect, which setBounds changes in place, so the
            // four edges are copied into ints before the bounds are overwritten.
            val bounds = pictureDrawable.bounds
            val oldLeft = bounds.left
            val oldTop = bounds.top
            val oldRight = bounds.right
            val oldBottom = bounds.bottom
            // ARGB_8888 keeps an alpha channel, so transparent parts of the picture stay
            // transparent in the bitmap.
            val bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888)
            // The drawable draws into its bounds, so they are set to the bitmap's full size before
            // drawing.
            pictureDrawable.setBounds(0, 0, width, height)
            val canvas = Canvas(bitmap)
            pictureDrawable.draw(canvas)
            // Restores the earlier bounds so the drawable's placement wherever else it is used is
            // unchanged.
            pictureDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            return bitmap

        }

        /**
         * Age warning banner; [variant] ordinal 0 shows the confirmation question with two buttons
         * and a "don't ask" checkbox, ordinal 1 shows an explanation with a single button.
         */
        @JvmStatic
        fun AgeWarningBanner(
            host: u13,
            settings: nyd,
            variant: v59,
            onConfirm: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            // One horizontal alignment is shared by both columns and by every centred text below.
            val horizontalAlignment = Alignment.CenterHorizontally
            val composerImpl = composer
            // Opens the restart group that endRestartGroup closes at the end; both the executing
            // path and the skipping path must reach that call.
            composerImpl.startRestartGroup(-1361028006)
            // Each parameter gets a three-bit slot starting at bit 1: host 4 or 2, settings 32 or
            // 16, variant 256 or 128, onConfirm 2048 or 1024, the larger value meaning changed.
            // The caller's changed bits are ORed in as well, and variant is compared by its
            // ordinal.
            val dirty = changed or (if (composerImpl.changedInstance(host)) 4 else 2) or (if (composerImpl.changedInstance(settings)) 32 else 16) or
                    (if (composerImpl.changed(variant.ordinal)) 256 else 128) or (if (composerImpl.changedInstance(onConfirm)) 2048 else 1024)
            // 0x493 picks bit 0 and the lowest bit of each of the four slots. The result equals
            // 1170 only when all four slots say unchanged and bit 0 is clear; only then may the
            // body be skipped.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // The checkbox state is created once with false and kept across recompositions;
                // later passes get the same object back.
                var remembered = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    remembered = androidx.compose.runtime.mutableStateOf(false)
                    composerImpl.updateRememberedValue(remembered)
                }
                val dontAskState = remembered as ps9
                val backgroundColor = ColorReader.color(composerImpl, R.color.age_banner_gray)
                val shape = pg7.f
                val emptyModifier = Modifier
                // The root modifier applies the gray background with shape pg7.f, then passes the
                // result through o3e.q with 3.
                val rootModifier = o3e.q(BackgroundModifiers.background(emptyModifier, backgroundColor, shape), 3)
                // The root is a box aligned top-start, so both variants lay out their column
                // inside it.
                val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                val compositeKey = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composerImpl, rootModifier)
                val nodeFactory = NodeSetters.constructor
                // The node must exist, created when inserting or reused otherwise, before the
                // Updaters calls below write into it; end(true) after the variant branches closes
                // it.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Updaters.set(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocals
                Updaters.set(composerImpl, localMap, setLocalMap)
                val setCompositeKey = NodeSetters.setCompositeKeyHash
                Updaters.set(composerImpl, compositeKey, setCompositeKey)
                val applyLocals = NodeSetters.onNodeInit
                Updaters.reconcile(composerImpl, applyLocals)
                val setModifier = NodeSetters.setModifier
                Updaters.set(composerImpl, materialized, setModifier)
                // Ordinal 0 takes the confirmation layout, ordinal 1 the explanation layout, and
                // any other ordinal throws the value built by the helper call below.
                val ordinal = variant.ordinal
                val arrangement = Arrangement.Center
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw com.appsflyer.internal.e.p(-1808716701, composerImpl, false)
                    }
                    // Each variant sits in its own replace group with its own key, so switching
                    // variants replaces the content instead of reusing the other variant's slots.
                    composerImpl.startReplaceGroup(-228246808)
                    val columnModifier = Paddings.padding(emptyModifier, 16.0f)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, composerImpl, 54)
                    val columnKey = composerImpl.compoundKeyHash.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composerImpl, columnPolicy, setMeasurePolicy)
                    Updaters.set(composerImpl, columnLocals, setLocalMap)
                    // Stands where the root node sets the composite key hash and reconciles; it
                    // receives the column key, the composer, the key setter and the init callback.
                    f22.q(columnKey, composerImpl, setCompositeKey, composerImpl, applyLocals)
                    Updaters.set(composerImpl, columnMaterialized, setModifier)
                    // In this variant the title has 10 top padding; the other variant gives its
                    // title none.
                    val titleModifier = Paddings.padding(o3e.q(emptyModifier, 3), 0.0f, 10.0f, 0.0f, 0.0f).then(g67(horizontalAlignment))
                    val titleWeight = km6.l
                    val titleSize = ScopeInstances.sp(22)
                    val titleColor = ColorReader.color(composerImpl, R.color.white)
                    Texts.text(ResourceReader.string(composerImpl, R.string.age_warning_title), titleModifier, titleColor, titleSize, null,
                            titleWeight, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 261032)
                    val explanationModifier = Paddings.padding(o3e.q(emptyModifier, 3), 0.0f, 15.0f, 0.0f, 0.0f).then(g67(horizontalAlignment))
                    val bodyWeight = km6.i
                    val explanationSize = ScopeInstances.sp(12)
                    val explanationColor = y3e.f(4279871177L)
                    Texts.text(ResourceReader.string(composerImpl, R.string.age_warning_explanation), explanationModifier, explanationColor,
                            explanationSize, null, bodyWeight, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composerImpl,
                            1597824, 0, 261032)
                    // Every button in both variants is 270 wide with 10 top padding.
                    val buttonModifier = Paddings.padding(SizeModifiers.width(emptyModifier, 270.0f), 0.0f, 10.0f, 0.0f, 0.0f)
                    val buttonColors = op1.a(y3e.f(4279609289L), 0L, y3e.f(4287354085L), composerImpl, 10)
                    // The click lambda captures host, so it is rebuilt when host changes;
                    // otherwise the remembered one is reused.
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    if (hostChanged || onClick === empty) {
                        onClick = lb(host, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    btf.a(onClick as Function0<Unit>, buttonModifier, false, null, buttonColors, null, null, null, vig.d,
                            composerImpl, 805306416, 492)
                    // end(true) closes the column node and end(false) the replace group, in the
                    // reverse order they were opened.
                    composerImpl.end(true)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-235661450)
                    val columnModifier = Paddings.padding(emptyModifier, 16.0f)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, composerImpl, 54)
                    val columnKey = composerImpl.compoundKeyHash.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composerImpl, columnPolicy, setMeasurePolicy)
                    Updaters.set(composerImpl, columnLocals, setLocalMap)
                    f22.q(columnKey, composerImpl, setCompositeKey, composerImpl, applyLocals)
                    Updaters.set(composerImpl, columnMaterialized, setModifier)
                    val titleModifier = Paddings.padding(o3e.q(emptyModifier, 3), 0.0f, 0.0f, 0.0f, 0.0f).then(g67(horizontalAlignment))
                    val titleWeight = km6.l
                    val titleSize = ScopeInstances.sp(22)
                    val titleColor = ColorReader.color(composerImpl, R.color.white)
                    Texts.text(ResourceReader.string(composerImpl, R.string.age_warning_title), titleModifier, titleColor, titleSize, null,
                            titleWeight, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 261032)
                    val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                    // The description fills the width, while the title and the question are shaped
                    // with o3e.q and centred through g67.
                    val descriptionModifier = Paddings.padding(fillWidth, 0.0f, 15.0f, 0.0f, 0.0f).then(g67(horizontalAlignment))
                    val bodyWeight = km6.i
                    val descriptionSize = ScopeInstances.sp(12)
                    val descriptionColor = y3e.f(4279871177L)
                    Texts.text(ResourceReader.string(composerImpl, R.string.age_warning_description), descriptionModifier, descriptionColor,
                            descriptionSize, null, bodyWeight, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composerImpl,
                            1597824, 0, 261032)
                    val questionModifier = Paddings.padding(o3e.q(emptyModifier, 3), 0.0f, 20.0f, 0.0f, 0.0f).then(g67(horizontalAlignment))
                    val questionSize = ScopeInstances.sp(14)
                    val questionColor = ColorReader.color(composerImpl, R.color.white)
                    // The question reuses the title's weight km6.l, but at size 14 instead of 22.
                    Texts.text(ResourceReader.string(composerImpl, R.string.age_warning_question), questionModifier, questionColor,
                            questionSize, null, titleWeight, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composerImpl,
                            1597440, 0, 261032)
                    val confirmModifier = Paddings.padding(SizeModifiers.width(emptyModifier, 270.0f), 0.0f, 10.0f, 0.0f, 0.0f)
                    val confirmColors = op1.a(y3e.f(4279609289L), 0L, y3e.f(4287354085L), composerImpl, 10)
                    // 0x1c00 is onConfirm's slot (bits 10 to 12), and 2048 there means it changed,
                    // so the confirm lambda is rebuilt when settings, host or onConfirm changes.
                    val confirmChanged = composerImpl.changedInstance(settings) or composerImpl.changedInstance(host) or ((dirty and 0x1c00) == 2048)
                    var onConfirmClick = composerImpl.rememberedValue()
                    if (confirmChanged || onConfirmClick === empty) {
                        // The lambda captures the checkbox state object, not its value, so a click
                        // sees the box as it is at click time.
                        onConfirmClick = ed(0, dontAskState, settings, host, onConfirm)
                        composerImpl.updateRememberedValue(onConfirmClick)
                    }
                    btf.a(onConfirmClick as Function0<Unit>, confirmModifier, false, null, confirmColors, null, null,
                            null, vig.b, composerImpl, 805306416, 492)
                    val declineModifier = Paddings.padding(SizeModifiers.width(emptyModifier, 270.0f), 0.0f, 10.0f, 0.0f, 0.0f)
                    val declineColors = op1.a(y3e.f(4279609289L), 0L, y3e.f(4287354085L), composerImpl, 10)
                    // The decline lambda does not take onConfirm, so only settings and host decide
                    // whether it is rebuilt.
                    val declineChanged = composerImpl.changedInstance(settings) or composerImpl.changedInstance(host)
                    var onDeclineClick = composerImpl.rememberedValue()
                    if (declineChanged || onDeclineClick === empty) {
                        onDeclineClick = fd(dontAskState, settings, host, 0)
                        composerImpl.updateRememberedValue(onDeclineClick)
                    }
                    btf.a(onDeclineClick as Function0<Unit>, declineModifier, false, null, declineColors, null, null,
                            null, vig.c_3, composerImpl, 805306416, 492)
                    // The checkbox and its label sit in a row below the buttons, with 20 top
                    // padding and centred vertically.
                    val rowModifier = o3e.q(Paddings.padding(emptyModifier, 0.0f, 20.0f, 0.0f, 0.0f), 3)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, Alignment.CenterVertically, composerImpl, 54)
                    val rowKey = composerImpl.compoundKeyHash.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composerImpl, rowPolicy, setMeasurePolicy)
                    Updaters.set(composerImpl, rowLocals, setLocalMap)
                    f22.q(rowKey, composerImpl, setCompositeKey, composerImpl, applyLocals)
                    Updaters.set(composerImpl, rowMaterialized, setModifier)
                    // Reading the state's value during composition makes this function recompose
                    // when the checkbox changes.
                    val checked = dontAskState.value as Boolean
                    var onCheckedChange = composerImpl.rememberedValue()
                    // The change handler is remembered once with no key, because it captures only
                    // the checkbox state, which is itself remembered once.
                    if (onCheckedChange === empty) {
                        onCheckedChange = gd(dontAskState, 0)
                        composerImpl.updateRememberedValue(onCheckedChange)
                    }
                    val checkmarkColor = ColorReader.color(composerImpl, R.color.white)
                    m1e.c(checked, onCheckedChange as Function1<Any?, Unit>, null, false,
                            ttd.m(ColorReader.color(composerImpl, R.color.white), checkmarkColor, ColorReader.color(composerImpl, R.color.black), composerImpl),
                            composerImpl, 48, 44)
                    val dontAskModifier = Paddings.padding(fillWidth, 0.0f, 10.0f, 0.0f, 10.0f)
                    val dontAskSize = ScopeInstances.sp(12)
                    val dontAskColor = ColorReader.color(composerImpl, R.color.white)
                    Texts.text(ResourceReader.string(composerImpl, R.string.age_warning_dont_ask), dontAskModifier, dontAskColor, dontAskSize,
                            null, titleWeight, null, 0L, TextAlignment(5), 0L, 0, false, 0, 0, null, composerImpl, 1597488, 0, 261032)
                    a60.q(composerImpl, true, true, false)
                }
                // Closes the root box node opened before the variant branches.
                composerImpl.end(true)
            } else {
                // With all inputs unchanged, the whole group is skipped and the nodes from the
                // last pass stay as they were.
                composerImpl.skipToGroupEnd()
            }
            // endRestartGroup gives null when nothing inside needs a restart. Otherwise the scope
            // receives hd built from the same four arguments and the caller's changed, so a
            // restart can run the function again.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(hd(host, settings, variant, onConfirm, changed, 0))
            }
        }

        /**
         * Full-width canvas of the given [height], drawn with [color].
         */
        @JvmStatic
        fun GradientBox(
            height: Float,
            changed: Int,
            defaults: Int,
            color: Long,
            composer: Composer,
            modifier: Modifier
        ) {
            val composerImpl = composer
            // As in the other composables, the restart group opened here is closed by
            // endRestartGroup at the end of every path.
            composerImpl.startRestartGroup(75144485)
            // Bit 0 of defaults marks the modifier as left to its default.
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: Modifier
            // A defaulted modifier ORs 6 into slot 1 so it is never compared; when the caller's
            // slot is empty the modifier is compared; otherwise the caller's bits are trusted as
            // given.
            if (modifierDefault != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 6) == 0) {
                currentModifier = modifier
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            // color uses slot 3 (bits 7 to 9); it is compared only when the caller left the low
            // two bits of that slot empty.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(color)) 256 else 128)
            }
            // 0x93 checks bit 0 and the low bits of slots 1 to 3. Slot 2 (bits 4 to 6) is never
            // filled by a comparison here, so skipping needs the caller's changed to carry bit 4.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                composerImpl.startDefaults()
                // When bit 0 of changed is set and the defaults are still valid, the defaults
                // section is skipped and the passed modifier is kept.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                } else if (modifierDefault != 0) {
                    // The resolved default is kept in currentModifier, so the restart lambda
                    // receives Modifier explicitly.
                    currentModifier = Modifier
                }
                composerImpl.endDefaults()
                // The modifier is followed by fill-max-width and then the fixed height, so the box
                // spans the full width at the given height.
                val sizedModifier = SizeModifiers.height(currentModifier.then(SizeModifiers.FILL_MAX_WIDTH), height)
                // For the color slot, a value of 256 alone forces a rebuild. e(color) is consulted
                // only when the slot's low bits are 0 or bit 0x200 is set. A slot value of 128
                // keeps the old lambda unless height changed.
                val colorChanged = composerImpl.changed(height) or
                        (((dirty and 0x380) xor 0x180) > 256 && composerImpl.changed(color) || (dirty and 0x180) == 256)
                var onDraw = composerImpl.rememberedValue()
                if (colorChanged || onDraw === Composer.Empty) {
                    // The draw lambda captures both height and color, which is why a change to
                    // either one rebuilds it.
                    onDraw = jc5(height, color)
                    composerImpl.updateRememberedValue(onDraw)
                }
                // The sized modifier and the remembered draw lambda are passed to z22.c with no
                // extra changed bits.
                z22.c(sizedModifier, onDraw as Function1<Any?, Unit>, composerImpl, 0)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(kc5(height, changed, defaults, color, currentModifier))
            }
        }

        /**
         * Renders image whose content is defined by mandatory [painter].
         *
         * @param painter painter which contains content.
         * @param contentDescription description of image used for accessibility purpose.
         * @param modifier modifiers which applies to the image.
         * @param alignment alignment of the content in the bounds.
         * @param contentScale scaling parameters for drawing the content in the bounds.
         * @param alpha opacity for the content.
         * @param colorFilter colors used for drawing.
         */
        @JvmStatic
        fun ContentImage(
            painter: Painter,
            contentDescription: String?,
            modifier: Modifier,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            colorFilter: ColorFilter?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer
            composerImpl.startRestartGroup(1142754848)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Bit 3 of changed is the stability bit of slot 1: when it is clear the painter is
                // compared with changed, and when it is set with changedInstance.
                dirty = (if (if ((changed and 8) == 0) composerImpl.changed(painter) else composerImpl.changedInstance(painter)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentDescription)) 32 else 16)
            }
            // Bits 4, 8, 0x10, 0x20 and 0x40 of defaults mark modifier, alignment, contentScale,
            // alpha and colorFilter as defaulted; painter and contentDescription have no default
            // bit.
            val modifierDefault = defaults and 4
            var currentModifier: Modifier = modifier
            if (modifierDefault != 0) {
                // A defaulted parameter gets both low bits of its slot (0x180 for slot 3), so it
                // is never compared.
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            val alignmentDefault = defaults and 8
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(alignment)) 2048 else 1024)
            }
            val scaleDefault = defaults and 0x10
            var currentScale = contentScale
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentScale)) 16384 else 8192)
            }
            val alphaDefault = defaults and 0x20
            var currentAlpha = alpha
            if (alphaDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(alpha)) 131072 else 65536)
            }
            val filterDefault = defaults and 0x40
            var currentFilter = colorFilter
            if (filterDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(colorFilter)) 1048576 else 524288)
            }
            val currentAlignment: Alignment
            // 0x92493 picks bit 0 and the low bit of all seven slots; the result equals 599186
            // only when every slot reports unchanged and nothing is forced.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
                // semantics starts as the empty Modifier and also serves as the default for
                // modifier, so a defaulted modifier and a missing description both add nothing.
                var semantics: Modifier = Modifier
                if (modifierDefault != 0) {
                    currentModifier = semantics
                }
                // Defaults resolve to Alignment.Center, mz2.b, alpha 1.0f and no color filter;
                // values passed in are kept otherwise.
                currentAlignment = if (alignmentDefault != 0) Alignment.Center else alignment
                if (scaleDefault != 0) {
                    currentScale = mz2.b
                }
                if (alphaDefault != 0) {
                    currentAlpha = 1.0f
                }
                if (filterDefault != 0) {
                    currentFilter = null
                }
                val empty = Composer.Empty
                // Each branch has its own replace group key, so gaining or losing a description
                // swaps the group instead of mixing their slots.
                if (contentDescription != null) {
                    composerImpl.startReplaceGroup(1899222916)
                    // 0x70 is slot 2 (bits 4 to 6); 32 there means the description changed, which
                    // rebuilds the semantics lambda that captures it.
                    val descriptionChanged = (dirty and 0x70) == 32
                    var properties = composerImpl.rememberedValue()
                    if (descriptionChanged || properties === empty) {
                        properties = os0(contentDescription, 10)
                        composerImpl.updateRememberedValue(properties)
                    }
                    semantics = ppd.a(semantics, false, properties as Function1<Any?, Unit>)
                    composerImpl.end(false)
                } else {
                    // An empty group keeps the slot layout parallel to the branch with a
                    // description.
                    composerImpl.startReplaceGroup(1899381698)
                    composerImpl.end(false)
                }
                // The chain is the caller's modifier, then semantics, then dl2.j, and finally
                // dl2.S with the painter, alignment, scale, alpha and filter.
                val imageModifier = dl2.S(dl2.j(currentModifier.then(semantics)), painter, currentAlignment, currentScale,
                        currentAlpha, currentFilter, 2)
                // The measure policy rt.g is stored on the first pass and read back on later ones.
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = rt.g
                    composerImpl.updateRememberedValue(remembered)
                }
                val measurePolicy = remembered as MeasurePolicy
                val compositeKey = composerImpl.compoundKeyHash.hashCode()
                val materialized = ModifierMaterializer.materialize(composerImpl, imageModifier)
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeFactory = NodeSetters.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // Same node sequence as the other composables, except that the composite key hash
                // is set last, after the modifier.
                Updaters.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                Updaters.set(composerImpl, localMap, NodeSetters.setLocals)
                Updaters.reconcile(composerImpl, NodeSetters.onNodeInit)
                Updaters.set(composerImpl, materialized, NodeSetters.setModifier)
                Updaters.set(composerImpl, compositeKey, NodeSetters.setCompositeKeyHash)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
                // When skipped, the passed values stand in for the resolved ones, so the restart
                // lambda gets the caller's own arguments back.
                currentAlignment = alignment
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(lw(painter, contentDescription, currentModifier, currentAlignment, currentScale, currentAlpha,
                        currentFilter, changed, defaults))
            }
        }

        /**
         * Renders [vector] through a remembered painter.
         *
         * @param vector image used for rendering.
         * @param contentDescription description of image used for accessibility purposes.
         * @param modifier modifiers which applies to the image.
         */
        @JvmStatic
        fun LabeledImage(vector: ImageVector, contentDescription: String?, modifier: Modifier, composer: Composer) {
            // No changed or defaults bits are handled here; the vector, description and modifier
            // go straight to vectorImage, centred and scaled with mz2.a.
            val center = Alignment.Center
            // Foundation's Image of a vector (its copy made the vector painter here): centred, scaled with mz2.a.
            LoadingIndicatorComposeCalls.vectorImage(vector, contentDescription, modifier, center, mz2.a, composer)
        }

        /**
         * Rounded informer row with an optional icon and a message.
         *
         * @param iconTint icon tint used when [accented].
         * @param backgroundColor background color of the informer.
         * @param accented whether the icon and the message use the accent colors.
         */
        @JvmStatic
        fun InformerContent(
            changed: Int,
            iconTint: Long,
            backgroundColor: Long,
            composer: Composer,
            modifier: Modifier,
            painter: Painter?,
            message: String,
            onAction: Function0<*>,
            accented: Boolean
        ) {
            val composerImpl = composer
            composerImpl.startRestartGroup(643891993)
            var dirty: Int
            // Slots by position: message 1, modifier 2, slot 3 filled by comparing null, painter 4
            // by instance, accented 5, iconTint 6, backgroundColor 7 and onAction 8 by instance.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(message)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(null)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(painter)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(accented)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(iconTint)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(backgroundColor)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onAction)) 8388608 else 4194304)
            }
            // 0x492493 picks bit 0 and the low bits of all eight slots, and 4793490 means all
            // unchanged; skipping also needs composer.skipping to be true.
            if ((0x492493 and dirty) == 4793490 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The test tags on the root and on the message are the handles UI tests use to
                // find these nodes.
                val rootModifier = modifier.testTag("Informer.root").then(SizeModifiers.FILL_MAX_WIDTH)
                r27.u(composerImpl)
                // The background uses shape d4d.b(20.0f) and sits under 16 padding on every side,
                // so the content is inset inside the colored area.
                val backgroundModifier = BackgroundModifiers.background(rootModifier, backgroundColor, d4d.b(20.0f))
                r27.u(composerImpl)
                val paddedModifier = Paddings.padding(backgroundModifier, 16.0f)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl, 0)
                val columnKey = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnMaterialized = ModifierMaterializer.materialize(composerImpl, paddedModifier)
                val nodeFactory = NodeSetters.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Updaters.set(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocals
                Updaters.set(composerImpl, columnLocals, setLocalMap)
                val setCompositeKey = NodeSetters.setCompositeKeyHash
                // Unlike the other node sequences here, the composite key is written only when
                // inserting or when the remembered value differs, so an unchanged key is not
                // written again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                    w23.y(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = NodeSetters.setModifier
                Updaters.set(composerImpl, columnMaterialized, setModifier)
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerImpl, 0)
                val rowKey = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentCompositionLocalMap
                val emptyModifier = Modifier
                val rowMaterialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, rowPolicy, setMeasurePolicy)
                Updaters.set(composerImpl, rowLocals, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKey) {
                    w23.y(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                Updaters.set(composerImpl, rowMaterialized, setModifier)
                // The icon sits in its own replace group, which stays empty when painter is null,
                // so only the message follows.
                composerImpl.startReplaceGroup(-1543853031)
                if (painter != null) {
                    r27.u(composerImpl)
                    val iconModifier = k2h.N(emptyModifier, 0.0f, 0.0f, 16.0f, 0.0f, 11)
                    composerImpl.startReplaceGroup(-1543846553)
                    // The unaccented icon tint is the same theme value the unaccented message
                    // uses, so icon and text match.
                    val tint = if (accented) iconTint else r27.t(composerImpl).a.j
                    composerImpl.end(false)
                    // dirty shr 9 and 0xe moves the painter's slot 4 (bits 10 to 12) into slot 1
                    // for lb7.a: a changed painter, 2048 in dirty, arrives as 4.
                    lb7.a(painter, iconModifier, tint, composerImpl, dirty shr 9 and 0xe or 0x30, 0)
                }
                composerImpl.end(false)
                val messageModifier = emptyModifier.testTag("Informer.message")
                val textColor: Long
                // The two text colors are read in separate replace groups with their own keys, so
                // switching accented swaps the group.
                if (accented) {
                    composerImpl.startReplaceGroup(-1543837643)
                    textColor = r27.t(composerImpl).a.b
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-1543835981)
                    textColor = r27.t(composerImpl).a.j
                    composerImpl.end(false)
                }
                // dirty and 0xe passes the message's slot through as the text's first slot, and
                // 0x30 marks the modifier slot.
                Texts.text(message, messageModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, r27.v(composerImpl).k,
                        composerImpl, dirty and 0xe or 0x30, 0, 65528)
                // The first end(true) closes the row node; after an empty replace group the second
                // closes the column node.
                composerImpl.end(true)
                composerImpl.startReplaceGroup(-462608786)
                composerImpl.end(false)
                composerImpl.end(true)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(qi7(changed, iconTint, backgroundColor, modifier, painter, message, onAction, accented))
            }
        }

        /**
         * As [InformerContent] but takes the colors from the theme, uses a remembered no-op
         * action and the accented style unless values are already provided.
         */
        @JvmStatic
        fun InformerWithDefaults(
            changed: Int,
            iconTint: Long,
            backgroundColor: Long,
            composer: Composer,
            modifier: Modifier,
            painter: Painter?,
            message: String,
            onAction: Function0<*>,
            accented: Boolean
        ) {
            val composerImpl = composer
            composerImpl.startRestartGroup(637890612)
            // message, modifier and painter are compared; slot 3 is set to 0x180 and slots 5 to 8
            // come from 0xd92000 without comparing those arguments, so the skip test can pass once
            // those three match.
            val dirty = changed or (if (composerImpl.changed(message)) 4 else 2) or (if (composerImpl.changed(modifier)) 32 else 16) or
                    0x180 or (if (composerImpl.changedInstance(painter)) 2048 else 1024) or 0xd92000
            var currentTint = iconTint
            var currentBackground = backgroundColor
            var currentAccented = accented
            val currentAction: Function0<*>
            if ((0x492493 and dirty) == 4793490 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                currentAction = onAction
            } else {
                composerImpl.startDefaults()
                val flags: Int
                // When bit 0 of changed is set and the defaults are valid, the passed tint,
                // background, action and accented are kept.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    // 0x7e000 covers bits 13 to 18, so clearing it empties slots 5 and 6 before
                    // the call below.
                    flags = dirty and 0x7e000.inv()
                    currentAction = onAction
                } else {
                    composerImpl.startReplaceGroup(688974506)
                    // The theme is consumed twice, each time in its own group: the tint comes from
                    // theme.c.i.e and the background from backgroundTheme.b.c.
                    val themeLocal = i1f.a
                    val theme = composerImpl.consume(themeLocal) as jhg
                    composerImpl.end(false)
                    currentTint = theme.c.i.e
                    composerImpl.startReplaceGroup(688974506)
                    val backgroundTheme = composerImpl.consume(themeLocal) as jhg
                    composerImpl.end(false)
                    currentBackground = backgroundTheme.b.c
                    flags = dirty and 0x7e000.inv()
                    composerImpl.startReplaceGroup(-885784651)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === Composer.Empty) {
                        // The default action, kf5(17), is stored on the first pass and reused
                        // afterwards.
                        remembered = kf5(17)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    currentAction = remembered as Function0<*>
                    composerImpl.end(false)
                    // The defaults path always forces accented, so theme colors always appear in
                    // the accented style.
                    currentAccented = true
                }
                composerImpl.endDefaults()
                // flags and 0x1ffe keeps slots 1 to 4; 0xc06000 marks slots 5 and 8 as settled,
                // leaving slots 6 and 7 empty so InformerContent compares the tint and background
                // itself.
                InformerContent(flags and 0x1ffe or 0xc06000, currentTint, currentBackground, composerImpl, modifier,
                        painter, message, currentAction, currentAccented)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart gets the resolved tint, background, action and accented together
                // with the original changed.
                scope.updateScope(pi7(changed, currentTint, currentBackground, modifier, painter, message, currentAction,
                        currentAccented))
            }
        }


        /**
         * Builds a [q5d] store wired to its channels and launches its processing coroutine.
         */
        @JvmStatic
        fun createStore(
            name: String,
            reducerFactory: (r5d) -> Any?,
            handlerFactory: (r5d) -> Any?
        ): q5d {
            // One factory instance is shared by the four zq3 values, which differ only in their
            // first argument.
            val factory = xhg(24)
            val dataMutationChannel = au8(g18.a(-1, 6, null), zq3(2, factory))
            val mainFlow = tyd.b(1, 0, sn1.DROP_OLDEST, 2)
            val storeSetupModel = au8(g18.a(-1, 6, null), zq3(3, factory))
            val nextStateModel = au8(g18.a(-1, 6, null), zq3(0, factory))
            val wrappedFlow = y0(mainFlow, 17)
            val eventHandler = zq3(1, factory)
            val combined = i4(10, wrappedFlow, eventHandler)
            val dispatcher = f09.a
            // dataMutationChannel feeds dataFlow and mutationFlow, and the launched processing
            // receives it too, so all three work on the same channel.
            val dataFlow = dm(dispatcher, dataMutationChannel, combined, null)
            val setupFlow = y13(storeSetupModel, null, 1)
            val mutationFlow = cc2(dataMutationChannel, null, 0)
            val storeScope = r5d(dataFlow, setupFlow, mutationFlow)
            // The store keeps mainFlow, both models and the mutation channel in its fields c to f.
            val store = q5d()
            store.c = mainFlow
            store.d = storeSetupModel
            store.e = nextStateModel
            store.f = dataMutationChannel
            val context = nx6.F(store.g, Dispatchers.Default)
            // Both factories get the same storeScope and run before anything is launched, so if
            // either throws, or its result does not fit the cast, no coroutine has been started.
            val reducer = reducerFactory.invoke(storeScope) as t3b
            val handler = handlerFactory.invoke(storeScope) as Function2<*, *, *>
            val jobKey = Job
            val baseContext = context.b
            // The parent Job is read from the base context twice, and each child context adds hoe
            // built from it.
            val parentJob = baseContext.get(jobKey) as ru7?
            val firstContext = nx6.F(context, hoe(parentJob))
            val secondParentJob = baseContext.get(jobKey) as ru7?
            val secondContext = nx6.F(context, hoe(secondParentJob))
            val contexts = p03(context, firstContext, secondContext)
            // The processing coroutine is launched in context with the reducer, the three
            // contexts, the mutation channel and the handler.
            yka.J(context, null, null, o90(reducer, contexts, dataMutationChannel, handler, null, 3), 3)
            return store
        }


        /**
         * Shows the image loaded from [id] with wc3.h, centered and scaled with mz2.b.
         */
        @JvmStatic
        fun LocalizedText(
            id: String,
            modifier: Modifier,
            options: fs6,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer
            // A replace group rather than a restart group is opened, so this function is never
            // skipped on its own and has no restart scope.
            composerImpl.startReplaceGroup(-58676880)
            // A defaults value of 4 replaces modifier with Modifier.
            val currentModifier = if ((defaults and 4) != 0) Modifier else modifier
            val center = Alignment.Center
            val context = n83.E(hr8.a, composerImpl)
            val shifted = changed shl 3
            // changed is shifted up three bits into flags and shifted back down before the call:
            // bits 4 to 30 of changed reach wc3.h in their own positions, and bits 0 to 3 do not.
            val flags = (changed and 0x70) or 0x208 or (shifted and 0x1c00) or (shifted and 0xe000) or
                    (shifted and 0x70000) or (shifted and 0x380000) or (shifted and 0x1c00000) or
                    (shifted and 0xe000000) or (shifted and 0x70000000)
            composerImpl.startReplaceGroup(-105413282)
            // The model is built from id, sw5.a and the context read above.
            val model = d80(id, sw5.a, context)
            val flagsShifted = flags shr 3
            wc3.h(model, currentModifier, b80.u, center, mz2.b, options, composerImpl,
                    (flags and 0x70) or (flagsShifted and 0x380) or (flagsShifted and 0x1c00) or
                            (flagsShifted and 0xe000) or (flagsShifted and 0x70000) or (flagsShifted and 0x380000) or
                            (flagsShifted and 0x1c00000) or (flagsShifted and 0xe000000) or
                            ((((changed shr 27) and 0xe) or 0xc00) shl 27 and 0x70000000), 48)
            composerImpl.end(false)
            // The two end(false) calls close the inner replace group and then the outer one, the
            // reverse of the order they were opened.
            composerImpl.end(false)
        }


        /**
         * Returns [composition] if it is an [ControlledComposition]; otherwise reports an inconsistent composition.
         */
        @JvmStatic
        fun checkComposition(composition: ControlledComposition?): ControlledComposition? {
            // The parameter type is already ControlledComposition, so the safe cast rejects only
            // null, which leads to the error report and a null result.
            val checked = composition as? ControlledComposition
            if (checked != null) {
                return checked
            }
            vp2.b("Inconsistent composition")
            ylg.c()
            return null
        }


        /**
         * Suspends until [lv] reports its result; cancellation is forwarded to [lv].
         */
        @JvmStatic
        suspend fun awaitResult(lv: Call<Any?>): Any? {
            // Wrapping the intercepted continuation resumes the caller through its own dispatcher
            // once a result arrives.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val cancellable = iy1(1, continuation.intercepted())
                cancellable.s()
                // The cancellation handler is registered before the call is enqueued, so a
                // cancellation that comes in while the call is running is forwarded too.
                cancellable.invokeOnCancellation(ia8(lv, 0))
                lv.enqueue(AwaitCallback(cancellable, 19))
                // The value of cancellable.q() becomes the block's result: either a value
                // available at once or the suspension marker.
                cancellable.q()
            }
        }

        /**
         * Suspends until [producer] is closed, then calls [onClose], also when suspension fails.
         * Must be called from the producer's own context.
         */
        @JvmStatic
        suspend fun awaitCloseProducer(producer: ProducerScope<*>, onClose: Function0<*>): Any? {
            // The producer coroutine is its own Job, so this test passes only when called from
            // inside that producer.
            if (coroutineContext.get(Job) !== producer) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
                return null
            }
            // The finally block runs onClose whether the wait ends by closing, by cancellation or
            // by another exception.
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val cancellable = iy1(1, continuation.intercepted())
                    cancellable.s()
                    (producer as SendChannel<*>).invokeOnClose(c0(cancellable, 24))
                    cancellable.q()
                }
            } finally {
                onClose.invoke()
            }
            // Returns Unit only after the channel has closed and onClose has run.
            return Unit
        }

        /**
         * Adds the ib input handling element to [modifier].
         */
        @JvmStatic
        fun withInputHandler(
            modifier: Modifier,
            handler: l6c
        ): Modifier {
            // then appends the element after those already in modifier, so it comes last in the
            // chain.
            return modifier.then(ib(handler))
        }


        // Suspends on lv the same way as awaitResult, cancellation forwarding included.
        @JvmStatic
        suspend fun awaitListener(lv: Call<Any?>): Any? {
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val cancellable = iy1(1, continuation.intercepted())
                cancellable.s()
                // Same sequence as awaitResult; only the selector passed to ia8 and the adapter
                // given to lv.enqueue differ.
                cancellable.invokeOnCancellation(ia8(lv, 1))
                lv.enqueue(AwaitNullableCallback(cancellable, 20))
                cancellable.q()
            }
        }

        /**
         * Checks whether the frame header at the current position of [data] matches the stream.
         *
         * Assumes that `data` is set to the start of the frame.
         *
         * @param data the source from which to read the data.
         * @param streamMetadata metadata of the stream the frame has to belong to.
         * @param frameStartMarker the expected value of the upper 16 header bits.
         * @param sampleNumberHolder receives the first sample number of the frame if the header is read.
         * @return True if this frame can belong to the same stream.
         */
        @JvmStatic
        fun isValidFrameHeader(data: ParsableByteArray, streamMetadata: FlacStreamMetadata, frameStartMarker: Int, sampleNumberHolder: FlacFrameReader.SampleNumberHolder): Boolean {
            // The frame start is saved so the checksum below can cover every header byte from the
            // sync code to just before the CRC byte.
            var frameStart = data.position
            // Reads four bytes big-endian and advances data; the position is never restored, on
            // success or on failure.
            val frameHeader = data.readUnsignedInt()
            val syncCode = frameHeader ushr 16
            if (syncCode == frameStartMarker.toLong()) {
                // The lowest bit of the 16-bit start field picks a variable block size; the other
                // fields take bits 12 to 15, 8 to 11, 4 to 7 and 1 to 3, and bit 0 is reserved.
                val variableBlockSize = (syncCode and 1L) == 1L
                val blockSizeKey = (frameHeader shr 12 and 0xfL).toInt()
                val sampleRateKey = (frameHeader shr 8 and 0xfL).toInt()
                val channelAssignment = (frameHeader shr 4 and 0xfL).toInt()
                val bitsPerSampleKey = (frameHeader shr 1 and 7L).toInt()
                val reservedBit = (frameHeader and 1L) == 1L
                // Assignments 0 to 7 mean that value plus one channels, so 1 must meet a
                // two-channel stream; 8 to 10 need exactly two channels; 11 to 15 never match.
                val channelsMatch = if (channelAssignment <= 7) {
                    channelAssignment == streamMetadata.channels - 1
                } else {
                    channelAssignment <= 10 && streamMetadata.channels == 2
                }
                // A bits-per-sample key of 0 passes without comparison, and the reserved bit must
                // be 0.
                if (channelsMatch && (bitsPerSampleKey == 0 || bitsPerSampleKey == streamMetadata.bitsPerSampleLookupKey) && !reservedBit) {
                    val sampleNumber: Long
                    try {
                        // A malformed coded number throws NumberFormatException, which is reported
                        // as false rather than passed on.
                        sampleNumber = data.readUtf8EncodedLong()
                    } catch (e: NumberFormatException) {
                        return false
                    }
                    // With a fixed block size the coded value is a frame index, so it is scaled by
                    // streamMetadata.maxBlockSizeSamples. For example, frame 10 with 4096 gives sample 40960.
                    // The holder is written before the remaining checks, so it can change even
                    // when false is returned.
                    sampleNumberHolder.sampleNumber = if (!variableBlockSize) sampleNumber * streamMetadata.maxBlockSizeSamples else sampleNumber
                    // The block size may read one or two more bytes; -1, or a size above the
                    // stream's maximum, gives false.
                    val blockSize = getSizeForCode(blockSizeKey, data)
                    if (blockSize != -1 && blockSize <= streamMetadata.maxBlockSizeSamples) {
                        val sampleRate = streamMetadata.sampleRate
                        // Key 0 takes the rate from the stream and always passes. Keys 1 to 11
                        // must equal streamMetadata.sampleRateLookupKey. Key 12 reads a value in kHz, so 44 means
                        // 44000. Key 13 reads it in Hz. Key 14 reads it in tens of Hz, so 4410
                        // means 44100. Key 15 is rejected.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != streamMetadata.sampleRateLookupKey) {
                                    return false
                                }
                            } else if (sampleRateKey == 12) {
                                if (data.readUnsignedByte() * 1000 != sampleRate) {
                                    return false
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false
                                }
                                val value = data.readUnsignedShort()
                                if ((if (sampleRateKey == 14) value * 10 else value) != sampleRate) {
                                    return false
                                }
                            }
                        }
                        // Reading the CRC byte moves position past it, so the loop stops at
                        // position - 1 and the CRC byte stays out of its own checksum.
                        val crc = data.readUnsignedByte()
                        val position = data.position
                        val bytes = data.data
                        var checksum = 0
                        while (frameStart < position - 1) {
                            // Each header byte, taken as 0 to 255, is combined with the running
                            // value and looked up in the ctf.n table.
                            checksum = ctf.n[checksum xor (bytes[frameStart].toInt() and 0xff)]
                            frameStart++
                        }
                        // Only a matching CRC returns true; a mismatch falls through to the shared
                        // false.
                        if (crc == checksum) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * Returns the number of visible items between `firstVisibleItemPosition` and
     * `lastVisibleItemPosition`, or their distance in pixels when [reverseLayout] is set.
     *
     * @param state for additional info needed to calculate scroll height values
     * @param orientationHelper for additional info needed to calculate scroll height values
     * @param firstVisibleItemPosition the first visible child view
     * @param lastVisibleItemPosition the last visible child view
     * @param layoutManager for additional info needed to calculate scroll height values
     * @param reverseLayout whether the pixel distance is returned
     */
        @JvmStatic
        fun countVisibleItems(
            state: RecyclerView.State,
            orientationHelper: OrientationHelper,
            firstVisibleItemPosition: View?,
            lastVisibleItemPosition: View?,
            layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
            reverseLayout: Boolean
        ): Int {
            // An empty layout, a zero count from state.itemCount or a missing view gives 0.
            if (layoutManager.childCount == 0
                || state.itemCount == 0
                || firstVisibleItemPosition == null
                || lastVisibleItemPosition == null
            ) {
                return 0
            }
            // Positions are compared with abs, so order does not matter: positions 3 and 7 give 5
            // items.
            if (!reverseLayout) {
                return abs(
                    layoutManager.getPosition(firstVisibleItemPosition)
                            - layoutManager.getPosition(lastVisibleItemPosition)
                ) + 1
            }
            // Example: the first view starts at 10 and the last ends at 900 with totalSpace 800,
            // which gives 800.
            val itemsBefore = (orientationHelper.getDecoratedEnd(lastVisibleItemPosition)
                    - orientationHelper.getDecoratedStart(firstVisibleItemPosition))
            // The pixel span from the first view's start to the last view's end, capped at
            // orientationHelper.totalSpace.
            return min(orientationHelper.totalSpace, itemsBefore)
        }

        /**
         * Returns the number of items before the visible ones, or an estimated pixel offset when
         * [horizontalLayout] is set.
         *
         * @param state for additional info needed to calculate scroll height values
         * @param orientationHelper for additional info needed to calculate scroll height values
         * @param firstVisibleItemPosition the first visible child view
         * @param lastVisibleItemPosition the last visible child view
         * @param layoutManager for additional info needed to calculate scroll height values
         * @param reverseLayout if the layout is reversed or not
         * @param horizontalLayout whether the pixel offset is returned
         */
        @JvmStatic
        fun calculateScrollDistance(
            state: RecyclerView.State,
            orientationHelper: OrientationHelper,
            firstVisibleItemPosition: View?,
            lastVisibleItemPosition: View?,
            layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
            reverseLayout: Boolean,
            horizontalLayout: Boolean
        ): Int {
            if (layoutManager.childCount == 0
                || state.itemCount == 0
                || firstVisibleItemPosition == null
                || lastVisibleItemPosition == null
            ) {
                return 0
            }

            // The min and max positions let the count work whether the first view or the last view
            // has the lower adapter position.
            val minPosition = min(
                layoutManager.getPosition(firstVisibleItemPosition),
                layoutManager.getPosition(lastVisibleItemPosition)
            )
            val maxPosition = max(
                layoutManager.getPosition(firstVisibleItemPosition),
                layoutManager.getPosition(lastVisibleItemPosition)
            )
            // With 50 items and visible positions 10 to 14, a reversed layout gives 50 - 14 - 1 =
            // 35 and a normal one gives 10; both are clamped at 0.
            val itemsBefore =
                if (reverseLayout) max(0, state.itemCount - maxPosition - 1) else max(0, minPosition)
            if (!horizontalLayout) {
                return itemsBefore
            }

            val firstViewStart = orientationHelper.getDecoratedStart(firstVisibleItemPosition)
            val lastViewEnd = orientationHelper.getDecoratedEnd(lastVisibleItemPosition)
            // The average size is the pixel span divided by the visible count: a 500-pixel span
            // over positions 10 to 14 gives 100.
            val avgSizePerRow = abs(lastViewEnd - firstViewStart).toFloat() / (abs(
                layoutManager.getPosition(firstVisibleItemPosition)
                        - layoutManager.getPosition(lastVisibleItemPosition)
            ) + 1)
            // The start padding minus the first view's start adds how far that view is scrolled
            // past the padding: padding 0 and start -30 with 10 items before gives 30 + 100 * 10 =
            // 1030.
            return ((orientationHelper.startAfterPadding
                    - orientationHelper.getDecoratedStart(firstVisibleItemPosition)) + avgSizePerRow * itemsBefore).roundToInt()
        }


        /**
         * Returns the item count, or an estimated scroll range in pixels when [horizontalLayout] is set.
         *
         * @param state for additional info needed to calculate scroll height values
         * @param orientationHelper for additional info needed to calculate scroll height values
         * @param firstVisibleItemPosition the first visible child view
         * @param lastVisibleItemPosition the last visible child view
         * @param layoutManager for additional info needed to calculate scroll height values
         * @param horizontalLayout whether the pixel range is returned
         */
        @JvmStatic
        fun computeScrollRange(
            state: RecyclerView.State,
            orientationHelper: OrientationHelper,
            firstVisibleItemPosition: View?,
            lastVisibleItemPosition: View?,
            layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
            horizontalLayout: Boolean
        ): Int {
            if (layoutManager.childCount == 0
                || state.itemCount == 0
                || firstVisibleItemPosition == null
                || lastVisibleItemPosition == null
            ) {
                return 0
            }

            if (!horizontalLayout) {
                // When the pixel range is not asked for, the range is simply the item count.
                return state.itemCount
            }

            val firstViewStart = orientationHelper.getDecoratedStart(firstVisibleItemPosition)
            val lastViewEnd = orientationHelper.getDecoratedEnd(lastVisibleItemPosition)
            // This span has no abs, unlike the offset estimate, so the last view's end is taken to
            // lie after the first view's start.
            val avgSizePerRow = (lastViewEnd - firstViewStart).toFloat() / (abs(
                layoutManager.getPosition(firstVisibleItemPosition)
                        - layoutManager.getPosition(lastVisibleItemPosition)
            ) + 1)
            // The product is truncated, not rounded: an average of 100 over 50 items gives 5000.
            return (avgSizePerRow * state.itemCount).toInt()
        }


        @JvmStatic
        fun createScroller(orientation: Int): bx6 {
            val infoBuffer = orientation
            // Orientation 1 gives rc3; 0 and every other value give e4d.
            return if (infoBuffer == 0) {
                e4d()
            } else if (infoBuffer == 1) {
                rc3()
            } else {
                e4d()
            }
        }


        /**
         * Gets the corresponding Datastore File for this context.
         */
        @JvmStatic
        fun getDataStoreFile(context: Context, dataStoreName: String): File {
            // Using applicationContext gives the same directory from any context; the name
            // "settings" resolves to filesDir/datastore/settings, with no extension added.
            return File(context.applicationContext.filesDir, "datastore/$dataStoreName")
        }

        /**
         * Returns `true` if a value parameter of [that] and the paired one of [current] differ in
         * whether they map to a JvmType.Primitive type.
         */
        @JvmStatic
        fun hasNullabilityMismatch(current: CallableDescriptor, that: CallableDescriptor): Boolean {
            val upperBound = that
            val capturedType = current

            // Only a JavaMethodDescriptor paired with a FunctionDescriptor is compared; any other pairing gives false.
            if (upperBound is JavaMethodDescriptor && capturedType is FunctionDescriptor) {
                // The two counts are not compared; zip stops at the shorter list, so extra
                // parameters on either side are ignored.
                val upperBoundArgumentNumber = upperBound.valueParameters.size
                val capturedTypeArgumentNumber = capturedType.valueParameters.size

                // Parameters are paired by position on the original declarations, and the first
                // pair whose primitive mapping differs returns true at once.
                for ((upperBoundArgument, capturedTypeArgument) in upperBound.original.valueParameters zip capturedType.original.valueParameters) {
                    // that must also be a FunctionDescriptor here, or this cast throws ClassCastException.
                    val upperBoundFunction = that as FunctionDescriptor
                    when {
                        mapParameterType(upperBoundFunction, upperBoundArgument) is JvmType.Primitive != mapParameterType(
                            capturedType, capturedTypeArgument
                        ) is JvmType.Primitive -> {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun setReorderingEnabled(canvas: Canvas, isReorder: Boolean) {
            // From API 29 the public enableZ and disableZ calls are used directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (isReorder) {
                    canvas.enableZ()
                } else {
                    canvas.disableZ()
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                // API 28 always throws, so callers must avoid calling this on that level.
                throw IllegalStateException("This method doesn't work on Pie!")
            } else {
                // Below API 28 the hidden barrier methods are looked up once via reflection
                if (!barriersResolved) {
                    try {
                        reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        reorderBarrierMethod!!.isAccessible = true
                        inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                        inorderBarrierMethod!!.isAccessible = true
                    } catch (ignored: NoSuchMethodException) {
                    }

                    // Marked resolved even when a method was missing; that method stays null and
                    // its null-safe invoke below is skipped.
                    barriersResolved = true
                }
                try {
                    // Exactly one of the two barriers is inserted, chosen by isReorder.
                    if (isReorder) {
                        reorderBarrierMethod?.invoke(canvas)
                    }
                    if (!isReorder) {
                        inorderBarrierMethod?.invoke(canvas)
                    }
                } catch (ignored: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                    // Exceptions thrown inside the invoked method are unwrapped and their cause is
                    // rethrown wrapped in a RuntimeException. Access failures are ignored.
                    throw RuntimeException(e.cause)
                }

            }
        }

        /**
         * Returns the [fsa] whose name equals [name] ignoring case, or [fsa.UNATTRIBUTED].
         */
        @JvmStatic
        fun fromNameOrDefault(name: String?): fsa {
            // A null name goes straight to the default without searching.
            if (name != null) {
                val values = fsa.values()
                val size = values.size
                // The search runs from the last constant to the first, so if two names differ only
                // in case, the later-declared one wins; the match ignores case, so "unattributed"
                // finds UNATTRIBUTED.
                for (i in size - 1 downTo 0) {
                    val value = values[i]
                    if (value.name.equals(name, true)) {
                        return value
                    }
                }
            }
            return fsa.UNATTRIBUTED
        }

        /**
         * Returns the [KClass] of [descriptor] if it is a [l03], looks through [erd] wrappers, null otherwise.
         */
        @JvmStatic
        fun unwrapDescriptor(descriptor: SerialDescriptor): KClass<*>? = descriptor.capturedKClass // kotlinx's own unwrapping (l03, erd are its private classes)

        /**
         * Queries [scope] with [filter], or with DescriptorKindFilter.ALL when bit 1 of [defaults] is set.
         */
        @JvmStatic
        fun queryAll(scope: ResolutionScope, filter: DescriptorKindFilter?, defaults: Int): Collection<*> {
            // The lowest bit of defaults (value 1) selects ALL; otherwise the passed filter is
            // used as is.
            val currentFilter = if ((defaults and 1) != 0) DescriptorKindFilter.ALL else filter
            // The cast throws when filter is null and that bit is clear, so a null filter is
            // allowed only together with the bit; ng8.h is always the second argument.
            return scope.getContributedDescriptors(currentFilter as DescriptorKindFilter, ng8.h)
        }

        /** The names other callers give three of these: the lifecycle's scope, the DataStore file, and the
         *  Image composable (its painter form). */
        @JvmStatic fun scopeOf(lifecycle: Lifecycle): LifecycleCoroutineScope = getOrCreateScope(lifecycle)

        // Forwards unchanged, so both names give the same file.
        @JvmStatic fun dataStoreFile(context: Context, dataStoreName: String): File = getDataStoreFile(context, dataStoreName)

        // A null alignment becomes Center and a null scale ContentScale.Fit; when the matching
        // defaults bits are set, ContentImage replaces these values anyway.
        @JvmStatic fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
                alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int) =
            ContentImage(painter, contentDescription, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit, alpha, colorFilter,
                composer, changed, defaults)

        /**
         * Returns the [LifecycleCoroutineScope] stored in the lifecycle, creating and starting a new one if none is set.
         */
        @JvmStatic
        fun getOrCreateScope(lifecycle: Lifecycle): LifecycleCoroutineScope {
            // The outer loop returns whichever scope ends up stored, whether this call created it
            // or another thread did.
            while (true) {
                val current = lifecycle.internalScopeRef.get() as LifecycleCoroutineScope?
                if (current != null) return current
                // A SupervisorJob keeps a failing child from cancelling the scope or its other
                // children.
                val job = SupervisorJob()
                val context = job + f09.a.f
                val newScope = il8(lifecycle, context)
                val scopeRef = lifecycle.internalScopeRef as AtomicReference<Any?>
                do {
                    // Only the thread whose compare-and-set succeeds launches o6 in its scope; a
                    // scope that loses the race is discarded without ever being launched.
                    if (scopeRef.compareAndSet(null, newScope)) {
                        yka.J(newScope, f09.a.f, null, o6(newScope, null, 18), 2)
                        return newScope
                    }
                } while (scopeRef.get() == null)
            }
        }

    }
}
