/*
 * Maps a type's raw class to an ExecutableType, or returns null when the class is not handled.
 * Mode 0 accepts only classes that TypeSupport supports and picks their first static declared
 * method carrying StaticMethodMarker set to true. Every other mode first matches four built-in
 * classes by exact class equality, so subclasses do not match, and then runs the same scan with
 * StaticValueMarker. A supported class without a marked method gets a shared fallback rather than
 * null.
 */
package unnamed

import java.lang.reflect.Modifier

class AnnotatedMethodResolver(val mode: Int) : ExecutableFactory(0) {
    override fun resolve(context: ResolveContext?, type: JavaTypeBase, options: ResolveOptions?): ExecutableType? {
        return when (mode) {
            0 -> {
                val typeClazz = type.rawType
                if (TypeSupport.isSupported(typeClazz)) {
                    // First static method carrying an enabled marker annotation
                    val method = typeClazz.declaredMethods.firstOrNull { mtd ->
                        Modifier.isStatic(mtd.modifiers) && mtd.annotations.any { it is StaticMethodMarker && it.value }
                    }
                    // When several methods are marked, the one chosen follows getDeclaredMethods
                    // order, which the JVM leaves unspecified; inherited methods are not scanned.
                    method?.let { StaticMethodExecutable(typeClazz, it) } ?: DefaultExecutables.markerFallback
                } else null
            }
            else -> {
                val typeClazz = type.rawType
                when {
                    FirstBuiltInType::class.java == typeClazz -> DefaultExecutables.firstBuiltIn
                    SecondBuiltInType::class.java == typeClazz -> DefaultExecutables.secondBuiltIn
                    ThirdBuiltInType::class.java == typeClazz -> DefaultExecutables.thirdBuiltIn
                    FourthBuiltInType::class.java == typeClazz -> DefaultExecutables.fourthBuiltIn
                    TypeSupport.isSupported(typeClazz) -> {
                        val method = typeClazz.declaredMethods.firstOrNull { mtd ->
                            Modifier.isStatic(mtd.modifiers) && mtd.annotations.any { it is StaticValueMarker && it.value }
                        }
                        method?.let { StaticValueExecutable(typeClazz, it) } ?: DefaultExecutables.valueFallback
                    }
                    else -> null
                }
            }
        }
    }
}
