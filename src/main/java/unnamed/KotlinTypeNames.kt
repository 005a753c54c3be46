// kotlin-reflect's type model (a dependency) under the names the merged helpers give it: a Kotlin type, an
// unwrapped one, a type carrying an enhancement, and the simple and flexible types with theirs.
package unnamed

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

typealias ItemHolder = KotlinType
typealias ProjectionType = UnwrappedType
typealias WrappedProjection = TypeWithEnhancement
typealias SimpleTypeBase = SimpleType
typealias SimpleTypeWrapper = SimpleTypeWithEnhancement
typealias CompositeTypeBase = FlexibleType
typealias CompositeTypeWrapper = FlexibleTypeWithEnhancement
typealias SimpleTypeNode = SimpleType
typealias FlexibleTypeNode = FlexibleType

/** The type without its enhancement. */
fun TypeWithEnhancement.getOrigin(): UnwrappedType = origin

/** The enhancement the type carries. */
fun TypeWithEnhancement.getWrapper(): KotlinType = enhancement
