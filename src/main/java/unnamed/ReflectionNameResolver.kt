/*
 * Answers introspection hooks with Kotlin reflection for classes carrying kotlin.Metadata.
 * findCreatorBinding picks the candidate creator whose JVM constructor maps to the Kotlin primary
 * or only constructor. findImplicitPropertyName names fields and zero-argument getters after their
 * Kotlin properties. refineDeserializationType replaces a field's type with a value class declared
 * by its property. All three rely on parameterBindings to map JVM members to Kotlin declarations,
 * and other classes get null or the unchanged base type.
 */
package unnamed

import java.lang.reflect.Constructor
import java.util.Locale
import kotlin.Metadata
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaType

class ReflectionNameResolver(
    val parameterBindings: VisibilityRules,
    val implicitGetterNames: Boolean,
) : kb9() {
    override fun findCreatorBinding(
        config: SerializationContext,
        annotatedClass: AnnotatedClassInfo,
        candidates: List<*>,
        otherCandidates: List<*>
    ): CreatorPropertyBinding? {
        val clazz = annotatedClass.rawClass
        // Only non-enum classes with kotlin.Metadata are examined; any other class reaches the
        // final return null.
        val suppressed = clazz.isAnnotationPresent(Metadata::class.java) && !clazz.isEnum
        val currentClass = if (suppressed) clazz else null
        val source = currentClass?.kotlin

        if (source != null) {
            val allParameterNames = source.memberProperties.map { it.name }
            val set = allParameterNames.toSet()
            // The primary constructor is used first. Without one, a class with exactly one
            // constructor uses it, and a class with several returns null.
            val ctor = source.primaryConstructor ?: source.constructors.singleOrNull() ?: return null

            if (ctor.parameters.isEmpty()) return null

            val singleArgument = ctor.parameters.singleOrNull()

            if (singleArgument != null
                && singleArgument.name !in set
                && singleArgument.type.javaType == String::class.java
                && singleArgument.annotations.none { it is PropertyMarker }) {
                // A lone String parameter that is neither a property nor marked is not used as the default creator.
                return null
            }

            // A parameter whose name reflection reports as null stops the match entirely.
            if (ctor.parameters.any { it.name == null }) return null

            // Each candidate is cast to CreatorPropertyBinding wrapping a Constructor. The first
            // one whose JVM constructor maps back to the chosen Kotlin constructor is returned, or
            // null if none matches.
            return candidates.firstNotNullOfOrNull { binding ->
                val c = binding as CreatorPropertyBinding
                val ctr = c.creator.annotatedElement() as Constructor<*>
                if (parameterBindings.getConstructorMetadata(ctr) == ctor) {
                    return@firstNotNullOfOrNull c
                }
                null
            }
        }
        return null
    }

    override fun findImplicitPropertyName(member: AnnotatedMemberInfo): String? {
        if (member.declaringClass().run { isAnnotationPresent(Metadata::class.java) }) {
            when (member) {
                is AnnotatedFieldInfo -> {
                    // A field takes the name of the Kotlin property that owns it; with no owner,
                    // the method falls through to null.
                    val jvmField = parameterBindings.findOwnerInfo(member)
                    if (jvmField != null) {
                        return jvmField.name
                    }
                }
                is AnnotatedGetterMethod -> if (member.parameterCount() == 0) {
                    if (implicitGetterNames) {
                        val getter = member.method
                        val name = getter.name
                        val getterClass = if (getter.declaringClass.isAnnotationPresent(Metadata::class.java)) {
                            getter.declaringClass
                        } else {
                            null
                        }
                        if (getterClass != null) {
                            // The Kotlin property whose getter has this JVM method name gives the
                            // name, so getCount on property count yields "count". Without a match,
                            // the name is parsed from the method name.
                            val property =
                                getterClass.kotlin.memberProperties.firstOrNull { it.getter.javaMethod?.name == name }
                            if (property != null) return property.name
                        }
                        return propertyNameFromGetter(member)
                    } else {
                        return propertyNameFromGetter(member)
                    }
                }

            }
        }
        return null
    }

    override fun refineDeserializationType(
        config: SerializationContext,
        annotated: AnnotatedTypeInfo,
        baseType: JavaTypeBase?
    ): JavaTypeBase? {
        if (annotated is AnnotatedFieldInfo) {
            // Only fields with an owning property are refined. The type is replaced when the
            // property's class is a value class that differs from the field's raw class, as when a
            // value class wrapping Long is stored in a long field.
            val propertyMetadata = parameterBindings.findOwnerInfo(annotated)
            propertyMetadata?.let {
                val fieldType = annotated.type.rawClass
                val propertyType = it.type.classifier as? KClass<*>
                val kotlinType = propertyType?.java
                if (kotlinType != null && ValueClassChecks.isValueClass(kotlinType) && kotlinType != fieldType) {
                    config.constructType(kotlinType)?.let { refined -> return refined }
                }
            }
        }
        return baseType
    }

    companion object {
        @JvmStatic
        fun propertyNameFromGetter(getterMethod: AnnotatedGetterMethod): String? {
            // Examples: "getFoo-abc" gives "foo", "getFoo" gives null, "isOpen-x1" gives "isOpen",
            // "isOpen" stays "isOpen", and any other prefix gives null.
            val name = getterMethod.method.name
            return if (name.startsWith("get")) {
                if (!name.contains("-")) {
                    return null
                }

                val name2 = name.substringAfter("get", name)
                val lowerFirstChar = name2.replaceFirstChar { it.lowercase(Locale.getDefault()) }
                // the part after '-' is the suffix added to mangled getter names
                lowerFirstChar.substringBefore('-')
            } else if (name.startsWith("is")) {
                return if (name.contains("-")) {
                    name.substringBefore("-", name)
                } else {
                    name
                }
            } else null
        }
    }
}
