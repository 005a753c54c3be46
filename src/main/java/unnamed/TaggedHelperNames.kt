// The interfaces that the merged TaggedHelper implements (the shrinker made one class of many libraries' small
// singletons: coil's empty bitmap pool, a DataStore serializer, Compose arrangements, kotlin-reflect's "none"
// parts and its override-equivalence check, a Lottie value parser, Firebase's dispatcher component), under the
// names it gives them, with the library members its bodies call.
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/** A bitmap pool (coil's): takes bitmaps back, hands out new ones, trims to a level and clears. */
interface BitmapCache {
    fun recycleBitmap(bitmap: Bitmap)
    fun createBitmapOne(i: Int, i2: Int, config: Bitmap.Config?): Bitmap
    fun createBitmapTwo(i: Int, i2: Int, config: Bitmap.Config?): Bitmap
    fun setDepth(i: Int)
    fun reset()
}

/** A lock taken around a cache's reads and writes. */
interface CacheLock {
    fun lock()
    fun unlock()
}

/** A value source whose least width is read. */
interface StateCallbacks {
    fun getMinWidth(): Float
}

/** The part of the screen that an activity can show: the app area, with the navigation bar where it sits. */
interface WindowBoundsCalculator {
    fun computeVisibleRect(activity: Activity?): android.graphics.Rect
}

/** kotlin-reflect's graph step (DFS.Neighbors): the supertypes of a class. */
interface SuccessorProvider {
    fun getSupertypeSequence(o: Any?): Iterable<*>
}

/** kotlin-reflect's additional class parts (constructors, supertypes, functions and their names) of a class. */
interface ClassPartsProvider {
    fun getNestedTypes(classDecl: ClassDecl): Collection<Any?>
    fun getSuperTypes(classDecl: ClassDecl?): Collection<Any?>
    fun getMemberTypes(classDecl: ClassDecl?): Collection<Any?>
    fun getOverriddenTypes(name: MemberName?, classDecl: ClassDecl): Collection<Any?>
}

/** kotlin-reflect's platform-dependent declaration filter: whether a class's function is available. */
interface DeclarationFilter {
    fun hasNoAnnotation(classDecl: ClassDecl, function: AnnotatedFunction): Boolean
}

/** kotlin-reflect's type parameter resolver: the declared parameter that a Java type parameter stands for. */
interface TypeParameterLookup {
    fun getDeclarationScope(parameter: ParameterRef): TypeParamDecl?
}

/** A DataStore serializer: the value when nothing is stored, and its reading and writing. */
interface PreferencesSerializer {
    fun getDefaultValue(): Any?
    suspend fun readFrom(stream: InputStream): Any
    suspend fun writeTo(o: Any?, stream: OutputStream)
}

/** An arrangement along a row: places children of [sizes] in [i] pixels for a layout direction. */
interface HorizontalArranger {
    fun applyArrangement(scanFlow: ScanFlow, i: Int, sizes: IntArray, direction: FlowDirection?, positions: IntArray)
}

/** An arrangement down a column: places children of [sizes] in [i] pixels. */
interface VerticalArranger {
    fun applyHorizontalArrangement(scanFlow: ScanFlow, i: Int, sizes: IntArray, positions: IntArray)
}

/** A component factory (Firebase's): builds a value from the components of its container. */
interface ComponentCreator {
    fun resolveExecutor(codecConfig: CodecConfig): Any
}

/** A component container: the value registered under a qualified type. */
interface CodecConfig {
    fun lookup(key: QualifiedKey<*>): Any?
}

/** A type qualified by an annotation, as components are registered. */
class QualifiedKey<T>(val qualifier: Class<out Annotation>, val type: Class<T>)

/** Qualifies the background executor. */
annotation class BackgroundExecutorTag

typealias ParameterRef = JavaTypeParameter
typealias AnnotatedFunction = SimpleFunctionDescriptor
typealias MemberName = Name
typealias FunctionDecl = MemberDescriptor

object PlatformAnnotations {
    val dependentName: FqName get() = PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()
}

object DeclarationChecks {
    /** A local declaration (never equivalent to another). */
    fun isExcluded(declaration: DeclarationDescriptor): Boolean = DescriptorUtils.isLocal(declaration)

    /** kotlin-reflect's value-class checks (UiHelpers' name-mangling rule). */
    fun isClassLike(declaration: DeclarationDescriptor): Boolean = InlineClassesUtilsKt.isValueClass(declaration)
    fun isInlineLike(declaration: DeclarationDescriptor): Boolean = InlineClassesUtilsKt.isInlineClass(declaration)
    fun isMarkedType(type: KotlinType): Boolean = InlineClassesUtilsKt.needsMfvcFlattening(type)
}

/** Whether the member is an expected declaration. */
fun MemberDescriptor.getVariant(): Boolean = isExpect

/** Override checks whose type constructors are compared by [equality]. */
fun OverridingChecker(equality: KotlinTypeChecker.TypeConstructorEquality): OverridingUtil =
    OverridingUtil.create(KotlinTypeRefiner.Default.INSTANCE, equality)

fun OverridingUtil.check(a: CallableDecl, b: CallableDecl, classDecl: ClassDescriptor?, checkReturnType: Boolean) =
    isOverridableBy(a, b, classDecl, checkReturnType)

/** 1 for overridable, 2 incompatible, 3 conflict. */
fun OverridingUtil.OverrideCompatibilityInfo.outcome(): Int = result.ordinal + 1

/**
 * Type constructors count as equal when they are the same, or both are type parameters that are equivalent
 * with [first] and [second] taken as the equivalent owners.
 */
class EquivalenceCallback(
    private val allowCopies: Boolean,
    private val first: CallableDecl,
    private val second: CallableDecl,
    private val kind: Int
) : KotlinTypeChecker.TypeConstructorEquality {
    override fun equals(a: TypeConstructor, b: TypeConstructor): Boolean {
        if (a == b) return true
        val d1 = a.declarationDescriptor
        val d2 = b.declarationDescriptor
        if (d1 !is TypeParameterDescriptor || d2 !is TypeParameterDescriptor) return false
        return TaggedHelper.typeOne.isSameProjection(d1, d2, allowCopies) { x, y -> x == first && y == second }
    }
}

/** kotlinx's default JSON, and its text reading and writing. */
val JsonCodec.Companion.standard: JsonCodec get() = JsonCodec.DEFAULT

fun <T> JsonCodec.decodeText(text: String, deserializer: DeserializationStrategy<T>): T = decode(text, deserializer)

fun <T : Any> JsonCodec.encodeText(serializer: SerializationStrategy<T>, value: T?): String = encode(serializer, value!!)

/** A modality as the metadata keeps it. */
typealias SourceModality = ModalityFlag
