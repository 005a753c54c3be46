// Stand-in for the type model of kotlin-reflect's Java type resolver, whose resolving code is merged
// into PaymentRepository2 (its kind 1): the Java types it reads, the Kotlin types it builds and the
// tables it looks names up in, as small plain types. The real model lives inside kotlin-reflect and
// is not reachable from here; nothing in the app builds this resolver.
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

data class FqNameRef(val name: String) {
    override fun toString(): String = name
}

data class SimpleName(val name: String) {
    fun asString(): String = name

    companion object {
        @JvmStatic
        fun identifier(name: String): SimpleName = SimpleName(name)
    }
}

data class ClassIdRef(val packageName: FqNameRef, val name: SimpleName) {
    /**
     * The package and the name are joined by a dot even when the package name is empty, so a class
     * A in the root package gives ".A"; kotlin-reflect's ClassId gives just "A" there.
     */
    fun asSingleFqName(): FqNameRef = FqNameRef(packageName.name + "." + name.asString())
}

interface NamedDeclaration {
    fun getName(): SimpleName
}

interface AnnotationRef {
    fun fqName(): FqNameRef?
}

interface AnnotationSetRef : Iterable<AnnotationRef>

/** The annotations of the given parts, in order; a part is an annotation or a set of them. */
class CompositeAnnotationSet(private val parts: List<*>, private val kind: Int) : AnnotationSetRef {
    override fun iterator(): Iterator<AnnotationRef> =
        parts.flatMap { part ->
            when (part) {
                is AnnotationRef -> listOf(part)
                is Iterable<*> -> part.filterIsInstance<AnnotationRef>()
                else -> emptyList()
            }
        }.iterator()
}

/** The annotations written on a Java type. */
class LazyAnnotations(private val holder: SharedHolder, private val owner: JavaTypeRef, private val isForTypeParameter: Boolean) :
    AnnotationSetRef {
    override fun iterator(): Iterator<AnnotationRef> = owner.annotations().iterator()
}

interface JavaTypeRef {
    fun annotations(): List<AnnotationRef>
}

interface JavaPrimitiveTypeRef : JavaTypeRef {
    val type: Class<*>
}

interface JavaArrayTypeRef : JavaTypeRef {
    val componentType: JavaTypeRef
}

interface JavaClassifierTypeRef : JavaTypeRef {
    val reflectType: Type
    val classifier: Any?

    fun isRaw(): Boolean

    fun typeArguments(): List<JavaTypeRef>
}

interface JavaWildcardTypeRef : JavaTypeRef {
    val reflectType: WildcardType

    fun bound(): JavaTypeRef?
}

interface JavaClassRef {
    fun fqName(): FqNameRef?
}

interface JavaTypeParameterRef

enum class JavaTypeUsage { SUPERTYPE, COMMON }

enum class JavaTypeFlexibility { INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND }

enum class ProjectionVariance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

enum class PrimitiveKind { BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE }

data class JavaTypeAttributes(
    val usage: JavaTypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterRef>? = null,
)

object TypeAttributeFactory {
    @JvmStatic
    fun toAttributes(usage: JavaTypeUsage, isForAnnotationParameter: Boolean = false): JavaTypeAttributes =
        JavaTypeAttributes(usage, isForAnnotationParameter = isForAnnotationParameter)
}

class JvmPrimitiveRef(private val kind: PrimitiveKind?) {
    fun primitiveKind(): PrimitiveKind? = kind
}

object JvmPrimitives {
    /** The primitive of a Java primitive type's name, such as "int"; "void" has none. */
    @JvmStatic
    fun forName(name: String): JvmPrimitiveRef = JvmPrimitiveRef(PrimitiveKind.values().firstOrNull { it.name.lowercase() == name })
}

interface TypeConstructorRef {
    fun getParameters(): List<TypeParameterRef>
}

interface TypeParameterRef : NamedDeclaration {
    fun getVariance(): ProjectionVariance?

    fun typeConstructor(): TypeConstructorRef

    fun upperBounds(): List<ReflectType>
}

interface ModuleOwnerRef {
    fun builtIns(): BuiltInsRef
}

interface ClassRef {
    fun typeConstructor(): TypeConstructorRef

    fun fqName(): FqNameRef

    fun module(): ModuleOwnerRef
}

interface BuiltInsRef {
    fun primitiveType(kind: PrimitiveKind): SimpleReflectType

    fun primitiveArrayType(kind: PrimitiveKind): SimpleReflectType

    fun unitType(): SimpleReflectType

    fun defaultBoundType(): SimpleReflectType

    fun arrayType(variance: ProjectionVariance, component: ReflectType, annotations: AnnotationSetRef): SimpleReflectType

    fun classByFqName(name: FqNameRef): ClassRef
}

interface ModuleRef {
    val builtIns: BuiltInsRef
}

interface ScopeHolder {
    fun getValue(): Any?
}

interface MemberScopeRef {
    fun getContributedClassifier(name: SimpleName, source: LookupSource): Any?
}

enum class LookupSource { FROM_REFLECTION }

interface MissingClassesRef {
    fun getClass(classId: ClassIdRef, typeParametersCount: List<Int>): ClassRef
}

interface ReflectionTypesRef {
    val scope: ScopeHolder
    val missingClasses: MissingClassesRef
}

interface JavaClassResolverRef {
    fun resolveClass(javaClass: JavaClassRef): ClassRef?
}

interface ResolverHolderRef {
    val resolver: JavaClassResolverRef
}

interface StorageManagerRef {
    fun <T> createLazyValue(compute: () -> T): () -> T
}

interface JavaResolverContext {
    val module: ModuleRef
    val reflectionTypes: ReflectionTypesRef
    val resolverHolder: ResolverHolderRef
    val storageManager: StorageManagerRef
}

interface TypeParameterResolver {
    fun resolveTypeParameter(parameter: JavaTypeParameterRef): TypeParameterRef?
}

data class TypeAttributeSet(val annotations: AnnotationSetRef)

object TypeAttributeSets {
    @JvmStatic
    fun fromAnnotations(annotations: AnnotationSetRef): TypeAttributeSet = TypeAttributeSet(annotations)
}

interface ReflectType {
    fun getAnnotations(): AnnotationSetRef
}

interface UnwrappedReflectType : ReflectType

interface SimpleReflectType : UnwrappedReflectType {
    fun makeNullableAsSpecified(nullable: Boolean): SimpleReflectType

    fun attributes(): TypeAttributeSet

    fun typeConstructor(): TypeConstructorRef
}

data class SimpleReflectTypeValue(
    val attributes: TypeAttributeSet,
    val constructor: TypeConstructorRef,
    val arguments: List<TypeProjectionRef>,
    val nullable: Boolean,
) : SimpleReflectType {
    override fun getAnnotations(): AnnotationSetRef = attributes.annotations

    override fun makeNullableAsSpecified(nullable: Boolean): SimpleReflectType = copy(nullable = nullable)

    override fun attributes(): TypeAttributeSet = attributes

    override fun typeConstructor(): TypeConstructorRef = constructor
}

/** A Java type seen from Kotlin: nullable or not, read-only or mutable, between two bounds. */
open class FlexibleReflectType(val lower: SimpleReflectType, val upper: SimpleReflectType) : UnwrappedReflectType {
    override fun getAnnotations(): AnnotationSetRef = lower.getAnnotations()
}

/** The flexible type of a raw Java type; the third argument is its callers' unused mask. */
class RawFlexibleType(lower: SimpleReflectType, upper: SimpleReflectType, mask: Int) : FlexibleReflectType(lower, upper)

/** A type that could not be resolved, with why and what. */
data class ErrorReflectType(val kind: ErrorKinds, val detail: String, val nullable: Boolean = false) :
    SimpleReflectType, TypeConstructorRef {
    override fun getAnnotations(): AnnotationSetRef = DescriptorMappings.EMPTY_ANNOTATIONS

    override fun makeNullableAsSpecified(nullable: Boolean): SimpleReflectType = copy(nullable = nullable)

    override fun attributes(): TypeAttributeSet = TypeAttributeSet(getAnnotations())

    override fun typeConstructor(): TypeConstructorRef = this

    override fun getParameters(): List<TypeParameterRef> = emptyList()
}

enum class ErrorKinds { UNRESOLVED_JAVA_CLASS, MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER }

object ErrorTypes {
    @JvmStatic
    fun create(kind: ErrorKinds, detail: String): SimpleReflectType = ErrorReflectType(kind, detail)
}

/** A type computed on first use. */
class LazyReflectType(storageManager: StorageManagerRef, computation: () -> ReflectType) : ReflectType {
    private val computed = storageManager.createLazyValue(computation)

    override fun getAnnotations(): AnnotationSetRef = computed().getAnnotations()
}

/** The erased upper bound of a type parameter of a raw type: its first bound. */
class UpperBoundComputation(
    private val owner: PaymentRepository2,
    private val parameter: TypeParameterRef,
    private val attributes: JavaTypeAttributes,
    private val constructor: TypeConstructorRef,
    private val type: JavaClassifierTypeRef,
    private val mask: Int,
) : () -> ReflectType {
    override fun invoke(): ReflectType =
        parameter.upperBounds().firstOrNull() ?: ErrorTypes.create(ErrorKinds.UNRESOLVED_JAVA_CLASS, parameter.getName().asString())
}

interface TypeProjectionRef {
    val type: ReflectType
    val variance: ProjectionVariance
}

data class TypeProjectionValue(override val type: ReflectType, override val variance: ProjectionVariance = ProjectionVariance.INVARIANT) :
    TypeProjectionRef

object ProjectionFactory {
    /** "*": out the parameter's first bound. */
    @JvmStatic
    fun starProjection(parameter: TypeParameterRef, attributes: JavaTypeAttributes): TypeProjectionRef =
        TypeProjectionValue(
            parameter.upperBounds().firstOrNull() ?: ErrorTypes.create(ErrorKinds.UNRESOLVED_JAVA_CLASS, parameter.getName().asString()),
            ProjectionVariance.OUT_VARIANCE,
        )
}

/** Makes the projections of a raw type's arguments: its erased bounds, out-projected where the type is read. */
class ProjectionComputer(val kind: Int) {
    companion object {
        @JvmStatic
        fun computeProjection(
            parameter: TypeParameterRef,
            attributes: JavaTypeAttributes,
            component: SharedComponent,
            erasedUpperBound: ReflectType,
        ): TypeProjectionRef =
            if (attributes.flexibility == JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND) {
                TypeProjectionValue(erasedUpperBound, ProjectionVariance.INVARIANT)
            } else {
                TypeProjectionValue(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)
            }
    }
}

object TypeUtilities {
    @JvmStatic
    fun replaceAnnotations(type: ReflectType, annotations: AnnotationSetRef): ReflectType =
        when (type) {
            is SimpleReflectTypeValue -> type.copy(attributes = TypeAttributeSet(annotations))
            else -> type
        }

    @JvmStatic
    fun hasVisitedBound(parameter: TypeParameterRef, current: TypeParameterRef?, visited: Set<TypeParameterRef>?): Boolean =
        visited != null && parameter in visited

    /** A projection's variance is left out where the parameter already declares it. */
    @JvmStatic
    fun createProjection(type: ReflectType, variance: ProjectionVariance, parameter: TypeParameterRef): TypeProjectionRef =
        TypeProjectionValue(type, if (parameter.getVariance() == variance) ProjectionVariance.INVARIANT else variance)
}

object ReflectTypeFactory {
    @JvmStatic
    fun flexible(lower: SimpleReflectType, upper: SimpleReflectType): UnwrappedReflectType =
        if (lower == upper) lower else FlexibleReflectType(lower, upper)

    @JvmStatic
    fun simple(attributes: TypeAttributeSet, constructor: TypeConstructorRef, arguments: List<TypeProjectionRef>, nullable: Boolean): SimpleReflectType =
        SimpleReflectTypeValue(attributes, constructor, arguments, nullable)
}

class SubtypeChecker private constructor() {
    /** Equal types, or simple types of one constructor, of which only the upper may be nullable. */
    fun isSubtypeOf(subtype: ReflectType, supertype: ReflectType): Boolean =
        subtype == supertype ||
            subtype is SimpleReflectTypeValue && supertype is SimpleReflectTypeValue &&
            subtype.constructor == supertype.constructor && (!subtype.nullable || supertype.nullable)

    companion object {
        @JvmField
        val DEFAULT = SubtypeChecker()
    }
}

object JavaFqNames {
    @JvmField
    val CLASS = FqNameRef("java.lang.Class")
}

object ReflectPackages {
    @JvmField
    val KOTLIN_REFLECT = FqNameRef("kotlin.reflect")
}

interface PropertyNameRef {
    fun getName(): String
}

/** The reflection types looked up by name: the first is KClass. */
object ReflectionTypesHolder {
    /**
     * This holds one property only, so only KClass can be looked up by name; kotlin-reflect's
     * ReflectionTypes also names KProperty and KMutableProperty types.
     */
    @JvmField
    val properties: Array<PropertyNameRef> = arrayOf(object : PropertyNameRef {
        override fun getName(): String = "kClass"
    })
}

object NameCase {
    @JvmStatic
    fun capitalize(name: String): String = name.replaceFirstChar { it.uppercaseChar() }
}

object ClassMappings {
    /**
     * This map is short: Throwable, Cloneable, Annotation and the boxed primitives such as
     * java.lang.Integer are missing, so mapJavaToKotlin gives null for them. Kotlin-reflect maps
     * them to their Kotlin classes.
     */
    private val JAVA_TO_KOTLIN = mapOf(
        "java.lang.Object" to "kotlin.Any",
        "java.lang.String" to "kotlin.String",
        "java.lang.CharSequence" to "kotlin.CharSequence",
        "java.lang.Number" to "kotlin.Number",
        "java.lang.Comparable" to "kotlin.Comparable",
        "java.lang.Enum" to "kotlin.Enum",
        "java.lang.Iterable" to "kotlin.collections.Iterable",
        "java.util.Iterator" to "kotlin.collections.Iterator",
        "java.util.Collection" to "kotlin.collections.Collection",
        "java.util.List" to "kotlin.collections.List",
        "java.util.Set" to "kotlin.collections.Set",
        "java.util.Map" to "kotlin.collections.Map",
        "java.util.ListIterator" to "kotlin.collections.ListIterator",
        "java.util.Map.Entry" to "kotlin.collections.Map.Entry",
    )

    @JvmField
    val READ_ONLY_TO_MUTABLE: Map<FqNameRef, FqNameRef> =
        listOf("Iterable", "Iterator", "Collection", "List", "Set", "Map", "ListIterator", "Map.Entry").associate { name ->
            val mutable = if (name == "Map.Entry") "MutableMap.MutableEntry" else "Mutable$name"
            FqNameRef("kotlin.collections.$name") to FqNameRef("kotlin.collections.$mutable")
        }

    @JvmStatic
    fun mapJavaToKotlin(javaName: FqNameRef): ClassIdRef? =
        JAVA_TO_KOTLIN[javaName.name]?.let { kotlinName ->
            val packageName = if (kotlinName.startsWith("kotlin.collections.")) "kotlin.collections" else "kotlin"
            ClassIdRef(FqNameRef(packageName), SimpleName(kotlinName.removePrefix("$packageName.")))
        }
}

object DescriptorNames {
    @JvmStatic
    fun unsafeFqName(descriptor: ClassRef): FqNameRef = descriptor.fqName()
}

object DescriptorHelpers {
    @JvmStatic
    fun moduleOf(descriptor: ClassRef): ModuleOwnerRef = descriptor.module()
}

object DescriptorMappings {
    @JvmField
    val EMPTY_ANNOTATIONS: AnnotationSetRef = CompositeAnnotationSet(emptyList<Any?>(), 0)

    /** The mutable class of a read-only collection class. */
    @JvmStatic
    fun toMutable(descriptor: ClassRef): ClassRef {
        val mutable = ClassMappings.READ_ONLY_TO_MUTABLE[descriptor.fqName()]
            ?: throw IllegalArgumentException("Given class $descriptor is not a read-only collection")
        return descriptor.module().builtIns().classByFqName(mutable)
    }
}

object NullabilityNames {
    @JvmField
    val ANNOTATION_NAMES: List<FqNameRef> = listOf(
        "org.jetbrains.annotations.Nullable", "org.jetbrains.annotations.NotNull",
        "androidx.annotation.Nullable", "androidx.annotation.NonNull",
        "javax.annotation.Nullable", "javax.annotation.Nonnull",
    ).map(::FqNameRef)
}

object ClassNameErrors {
    @JvmStatic
    fun missingFqName(classifier: Any?, message: String): Nothing = throw IllegalStateException(message + classifier)
}

object ClassifierErrors {
    @JvmStatic
    fun unknownKind(classifier: Any?, message: String): Nothing = throw UnsupportedOperationException(message + classifier)
}

object CollectionErrors {
    @JvmStatic
    fun notReadOnly(descriptor: Any?, message: String, prefix: String): Nothing = throw IllegalArgumentException(prefix + descriptor + message)

    /** A view whose backing collection was replaced under it (WrappedCollection, WrappedIterator). */
    @JvmStatic
    fun concurrentModification(): Nothing = throw java.util.ConcurrentModificationException()
}
