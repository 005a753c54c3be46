/*
 * Decides whether a field, a constructor or method parameter, or an accessor is required by
 * merging the required flag of a b08 annotation with Kotlin nullability read through reflection.
 * The mma hooks W and x both resolve inline value class accessors, Y lists sealed subclasses, and
 * n0 memoizes its answer per dt in the ob8 held by cache. Companion helpers perform the reflection
 * lookups, and mergeRequired lets either the annotation answer or the nullability answer mark an
 * element required.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.KotlinVersion
import kotlin.jvm.internal.Reflection

internal class ReflectionRequiredResolver(
    val config: hm,
    val cache: qn2,
    val treatAsRequired: Boolean,
    val checkDefaults: Boolean,
) : mma() {


    override fun W(dl: dl2): Any? = getInlineClassAccessor(dl)

    /**
     * Returns null rather than an empty list when n83.K rejects the class or the class has no
     * sealed subclasses; each subclass is wrapped as a ju9 around its Java class.
     */
    override fun Y(dl: dl2): List<Any?>? = dl.F()
            .takeIf { n83.K(it) }
            ?.let { Reflection.getOrCreateKotlinClass(it) }
            ?.sealedSubclasses
            ?.map { ju9(yka.A(it), null) }
            ?.takeIf { it.isNotEmpty() }
            ?.toList()

    override fun e(d: d39, dl: dl2): jw7 = super.e(d, dl)

    /**
     * A cached ipc with a non-null a skips the resolver. Otherwise the computed answer is mapped
     * to ipc.b, ipc.c or ipc.d for true, false or null and stored through b. If b hands back an
     * entry with a non-null a, that stored answer wins over the fresh one.
     */
    override fun n0(dt1: dt): Boolean? {
        val requiredResolver = fn(9, this, dt1)
        val creatorCache = cache.h as ob8
        val cached = (creatorCache.c.get(dt1) as ipc?)?.a
        if (cached != null) return cached

        val deserializer = requiredResolver.invoke(dt1) as Boolean?
        val reasoning = when (deserializer) {
            null -> ipc.d
            true -> ipc.b
            false -> ipc.c
        }
        (creatorCache.b(dt1, reasoning) as ipc?)?.a?.let { return it }
        return deserializer
    }

    override fun x(dt1: dt): Any? = getInlineClassAccessor(dt1)

    companion object {
        // Type of Unit, compared against function return types.
        @JvmField
        val unitType = ztf.p(
            Reflection.getOrCreateKotlinClass(Unit::class.java),
            qr5.b,
            false,
            qr5.b,
        )

        // Works only for an et, on a Kotlin runtime of at least 1.5, when e1h.B is false for the
        // return class and the property whose getter is this method has a value class type. It
        // then wraps y3e.L's result in a dfe, or builds a fuf instead; any earlier miss returns
        // null.
        @JvmStatic
        fun getInlineClassAccessor(dl: dl2): gfe? {
            if (dl !is et) return null
            if (!KotlinVersion.CURRENT.isAtLeast(1, 5)) return null
            val method = dl.W

            val returnClass = method.returnType
            if (e1h.B(returnClass)) return null

            return Reflection.getOrCreateKotlinClass(method.declaringClass)
                .let { kc -> try {
                    // May throw an Error internally; catching it
                    jlf.u(kc)
                } catch (e: Error) {
                    null
                } }
                ?.firstOrNull { p -> uog.q0((p as t68).getter) == method }
                ?.let { it as t68 }
                ?.returnType
                ?.classifier
                .let { it as? o48 }
                ?.takeIf { it.isValue }
                ?.let { yka.A(it) }
                ?.let { inlineClass ->
                    val returnType = method.returnType
                    y3e.L(inlineClass)?.let { dfe(returnType, it) }
                        ?: fuf(inlineClass, returnType)
                }
        }

        @JvmStatic
        fun isFieldRequired(bt1: bt): Boolean? {
            val field = bt1.V

            val required = field.annotations
                .find { yka.x(it) == Reflection.getOrCreateKotlinClass(b08::class.java) }
                ?.let { it as b08 }
                ?.required()

            // Synthetic fields have no property. Static fields are looked up first among package
            // members, then in the declaring class's companion, and then among the declaring
            // class's own members. Instance fields use the declaring class's members.
            val propertyMetadata = when {
                field.isSynthetic -> null
                Modifier.isStatic(field.modifiers) -> {
                    val kotlinPackage = uog.s0(field)
                    if (kotlinPackage != null) {
                        uog.l0(kotlinPackage.members, field)
                    } else {
                        val companion = jlf.q(Reflection.getOrCreateKotlinClass(field.declaringClass))
                        if (companion != null) {
                            val declaringClass = field.declaringClass
                            val name = field.name
                            val companionField = try {
                                declaringClass.getDeclaredField(name)
                            } catch (e: NoSuchFieldException) {
                                null
                            }
                            companionField?.let { uog.l0(jlf.u(companion), it) }
                                ?: uog.l0(jlf.u(Reflection.getOrCreateKotlinClass(field.declaringClass)), field)
                        } else {
                            uog.l0(jlf.u(Reflection.getOrCreateKotlinClass(field.declaringClass)), field)
                        }
                    }
                }
                else -> uog.l0(jlf.u(Reflection.getOrCreateKotlinClass(field.declaringClass)), field)
            }

            // A non-nullable property type counts as required; when no property is found, only the
            // annotation answer remains.
            return mergeRequired(required, propertyMetadata?.returnType?.let { !it.isMarkedNullable })
        }

        // When both sides are known, either one being true makes the result true, so child false
        // with parent true gives true. When one side is null the other is returned, and both null
        // gives null.
        @JvmStatic
        fun mergeRequired(child: Boolean?, parent: Boolean?): Boolean? {
            if (child != null && parent != null) return child || parent
            if (parent != null) return parent
            return child
        }

        @JvmStatic
        fun getRequiredFromAnnotation(method: Method): Boolean? =
            method.annotations
                .find { yka.A(yka.x(it)) == b08::class.java }
                ?.let { it as? b08 }
                ?.required()
    }

    fun isParameterRequired(jt1: jt): Boolean? {
        val callable = jt1.V

        val index = jt1.X

        val required = jt1.t(b08::class.java)
            ?.let { it as b08 }
            ?.required()

        // Constructors use the index unchanged. Methods add one because a member function's Kotlin
        // parameter list starts with its instance parameter. Any other member kind gives no
        // nullability answer.
        return when (val javaMember = callable.k0()) {
            is Constructor<*> -> uog.t0(javaMember)?.isParameterNonNullable(index)
            is Method -> {
                val function = uog.u0(javaMember)
                function?.isParameterNonNullable(index + 1)
            }
            else -> null
        }.let { mergeRequired(required, it) }
    }

    /**
     * True only when both type.b.T() and kParam.c() are false and the primitive check allows it;
     * an index beyond parameters throws from the list access.
     */
    fun j58.isParameterNonNullable(index: Int): Boolean {
        val kParam = parameters[index] as k68
        val type = kParam.b()
        val javaType = uog.r0(type)
        val isPrimitive = if (javaType is Class<*>) javaType.isPrimitive else false

        if (!type.b.T() && !kParam.c()) {
            // A primitive only counts as required when nulls for primitives are rejected.
            if (isPrimitive && !(config.c as gua).i.m(zu3.FAIL_ON_NULL_FOR_PRIMITIVES)) {
                return false
            }
            return true
        }

        return false
    }

    /**
     * First looks for a property, among those where n48.f().R() is null, whose getter or, for a
     * t58, whose setter maps to this method, and merges the annotation with that property's
     * non-nullable type. Otherwise the method is read as a function. With one parameter, the
     * instance alone, the return type decides; with two parameters and a Unit return, such as
     * setName(value), parameter 1 decides. Anything else gives null.
     */
    fun isGetterRequired(et1: et): Boolean? {
        val method = et1.W
        ((Reflection.getOrCreateKotlinClass(method.declaringClass) as w48).d.value as s48).a()
            .let { it as Iterable<*> }
            .filter { (it as n48).f().R() == null }
            .mapNotNull { it as? t68 }
            .find { p ->
                uog.q0(p.getter) == method ||
                        (p as? t58)?.let { uog.q0(it.setter) } == method
            }
            ?.let { property ->
                return mergeRequired(
                    getRequiredFromAnnotation(method),
                    !property.returnType.isMarkedNullable,
                )
            }

        val functionMethod = et1.W
        val function = uog.u0(functionMethod)
        if (function != null) {
            val required = getRequiredFromAnnotation(functionMethod)

            if (function.parameters.size == 1) {
                return mergeRequired(
                    required,
                    !function.returnType.isMarkedNullable,
                )
            } else if (function.parameters.size == 2 && function.returnType == unitType) {
                return mergeRequired(
                    required,
                    function.isParameterNonNullable(1),
                )
            }
        }
        return null
    }
}
