/*
 * Groups standalone helpers, mostly over the Kotlin reflection type model: building projections,
 * collecting type parameters, searching arguments for a constructor, choosing bounds and
 * star-expanding types. The recursive walks in collectTypeParameters and isSubtypeOf both skip
 * star projections and any argument whose declared parameter is in the excluded set, and
 * hasUpperBoundSubtypeOf builds on isSubtypeOf. The remaining helpers tie a Compose view's
 * disposal to a lifecycle, mask sensitive values in log text, and compare or name Java reflection
 * types.
 */
package unnamed

import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance

public object TypeUtils {

    public var enabled: Boolean = false

    public fun createTypeProjection(type: KotlinType, variance: Variance, typeParameter: TypeParameterDescriptor?): TypeProjection {
        // A parameter already declaring the same variance gets an invariant projection so the
        // variance isn't stated twice; for example, an out parameter with OUT_VARIANCE yields
        // INVARIANT, and a null parameter keeps the given variance.
        val actualVariance = if (typeParameter?.variance == variance) Variance.INVARIANT else variance
        return bbe(type, actualVariance)
    }

    public fun collectTypeParameters(
        type: KotlinType,
        baseType: SimpleType,
        result: LinkedHashSet<TypeParameterDescriptor>,
        excluded: Set<TypeParameterDescriptor>?
    ) {
        val descriptor = type.constructor.declarationDescriptor
        // A type parameter is recorded unless it is the base type itself, whose upper bounds are
        // searched instead; returning here keeps parameters from being walked as if they had
        // arguments.
        if (descriptor is TypeParameterDescriptor) {
            if (type.constructor != baseType.constructor) result.add(descriptor)
            else for (it in descriptor.upperBounds) collectTypeParameters(it, baseType, result, excluded)
            return
        }
        val typeParameters = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
        for ((index, typeProjection) in type.arguments.withIndex()) {
            // Arguments are matched to declared parameters by index; an argument with no matching
            // parameter is never treated as excluded.
            val it = typeParameters?.let { if (index < it.size) it[index] else null }
            if (it != null && excluded != null && it in excluded) continue
            // Skipping descriptors already in the result and the base constructor keeps
            // self-referential types from recursing forever.
            if (!typeProjection.isStarProjection && typeProjection.type.constructor.declarationDescriptor !in result && typeProjection.type.constructor != baseType.constructor)
                collectTypeParameters(typeProjection.type, baseType, result, excluded)
        }
    }

    // True if the type or any of its non-excluded, non-star arguments has the given constructor
    public fun KotlinType.isSubtypeOf(typeConstructor: TypeConstructor, excluded: Set<TypeParameterDescriptor>?): Boolean {
        // The search is depth-first and stops at the first match, so a constructor found only
        // behind a star projection or an excluded parameter does not count.
        if (constructor == typeConstructor) return true
        val typeParameters = (constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
        return arguments.withIndex().any { (index, typeProjection) ->
            val typeParameter = typeParameters?.getOrNull(index)
            if (typeParameter != null && excluded != null && typeParameter in excluded || typeProjection.isStarProjection) false
            else typeProjection.type.isSubtypeOf(typeConstructor, excluded)
        }
    }

    public fun KotlinType.getBuiltIns(): KotlinBuiltIns = constructor.builtIns

    /**
     * Prefers the first bound that is a non-interface, non-annotation class, else the first bound;
     * first() throws if the bound list is empty.
     */
    public fun TypeParameterDescriptor.chooseUpperBound(): KotlinType = upperBounds
            .firstOrNull { val descriptor = it.constructor.declarationDescriptor; descriptor is ClassDescriptor && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS }
            ?: upperBounds.first()

    /**
     * A bound qualifies when it refers back to this parameter, as in T : Comparable<T>, and, if a
     * constructor is given, is itself built on that constructor.
     */
    public fun TypeParameterDescriptor.hasUpperBoundSubtypeOf(typeConstructor: TypeConstructor?, excluded: Set<TypeParameterDescriptor>?): Boolean =
        upperBounds.any { it.isSubtypeOf(defaultType.constructor, excluded) && (typeConstructor == null || it.constructor == typeConstructor) }

    public fun AbstractComposeView.disposeCompositionOnDestroy(
        lifecycle: Lifecycle
    ): () -> Unit {
        // States compare by order, so any state from INITIALIZED upward registers the observer; an
        // already destroyed lifecycle falls through to error, which throws IllegalStateException.
        if (lifecycle.currentState > Lifecycle.State.DESTROYED) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) disposeComposition()
            }
            lifecycle.addObserver(observer)
            // Calling the returned function detaches the observer without disposing, so the
            // composition then outlives ON_DESTROY.
            return { lifecycle.removeObserver(observer) }
        }
        error("Cannot configure " + this + " to disposeComposition at Lifecycle ON_DESTROY: " + lifecycle + "is already destroyed")
    }

    /**
     * Any input containing "Authorization" (case-sensitive) is replaced whole, so a 20-character
     * input becomes "Authorization " plus 7 stars; any exception yields an error message instead
     * of the input.
     */
    public fun redactSensitiveData(input: String): String =
        try {
            // The regex masks each non-quote character of a quoted value after a listed key,
            // allowing one optional space around the colon; for example "pin":"1234" becomes
            // "pin":"****", and only the first 1025 characters of a value are masked.
            val sensitiveKeys = listOf("token","accessToken","authCryptogram","salt",
                    "hash","Authorization","code","secureCode","landingUrl","pan","pin","client_secret","signature")
            // 13 is the length of "Authorization"
            if(input.contains("Authorization", ignoreCase = false)) "Authorization " + "*".repeat(input.length - 13)
            else input.replace(
                Regex("(?<=\"(?:${sensitiveKeys.joinToString("|")})\"\\s?:\\s?\"[^\"]{0,1024})[^\"]"),"*")
        } catch (e: Exception) {
            "Error occurred while preparing secure log: " + e.message
        }

    /**
     * When both annotation sets are empty the same instance is returned; otherwise the given set
     * replaces the existing annotations, so passing an empty set strips them.
     */
    public fun KotlinType.withAnnotations(annotations: Annotations): KotlinType =
        if (this.annotations.isEmpty() && annotations.isEmpty()) this
        else unwrap().replaceAttributes(attributes.replaceAnnotations(annotations))

    // Replaces the arguments of the type (or of both flexible bounds) with star projections
    public fun KotlinType.expandFlexibleType(): UnwrappedType {
        val unwrapped = unwrap()
        val expanded = when (unwrapped) {
            is FlexibleType -> {
                // Each flexible bound is expanded independently, and a bound with no parameters or
                // no declaring descriptor is kept unchanged.
                val lower = unwrapped.lowerBound
                val lowerType =
                    if (lower.constructor.parameters.isEmpty() || lower.constructor.declarationDescriptor == null) lower
                    else lower.replace(lower.constructor.parameters.map { StarProjectionImpl(it) })
                val upper = unwrapped.upperBound
                val upperType =
                    if (upper.constructor.parameters.isEmpty() || upper.constructor.declarationDescriptor == null) upper
                    else upper.replace(upper.constructor.parameters.map { StarProjectionImpl(it) })
                KotlinTypeFactory.flexibleType(lowerType, upperType)
            }
            is SimpleType -> {
                if (unwrapped.constructor.parameters.isEmpty() || unwrapped.constructor.declarationDescriptor == null) unwrapped
                else unwrapped.replace(unwrapped.constructor.parameters.map { StarProjectionImpl(it) })
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The expanded type inherits enhancement from the original unwrapped type so that
        // information survives the replacement.
        return expanded.inheritEnhancement(unwrapped)
    }

    /** Two generic array types are equal when their component types are. */
    @JvmStatic
    public fun typesEqual(first: java.lang.reflect.GenericArrayType, second: java.lang.reflect.GenericArrayType): Boolean =
        first.genericComponentType == second.genericComponentType

    /** A type as Java source names it: a class by its name (arrays as "Name[]"), any other type by its toString. */
    @JvmStatic
    public fun typeToString(type: java.lang.reflect.Type): String = when {
        // Arrays recurse on their component type, so a two-dimensional int array prints as
        // "int[][]" and a String array as "java.lang.String[]".
        type is Class<*> && type.isArray -> typeToString(type.componentType) + "[]"
        type is Class<*> -> type.name
        else -> type.toString()
    }
}
