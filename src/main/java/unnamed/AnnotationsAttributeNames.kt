// kotlin-reflect's type attributes (a dependency) under the names AnnotationsAttributeAccessor gives them.
package unnamed

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.util.NullableArrayMapAccessor

typealias TypeAttributes = kotlin.reflect.jvm.internal.impl.types.TypeAttributes
typealias AnnotationsTypeAttribute = kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
typealias AnnotationSet = Annotations

/** A property of the attributes that reads the attribute at [id], null where it is not set. */
class AttributeAccessor<T : TypeAttribute<*>?>(id: Int, @Suppress("UNUSED_PARAMETER") kind: Int) {
    private val accessor = NullableArrayMapAccessor<TypeAttribute<*>, TypeAttribute<*>, TypeAttribute<*>>(id)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: TypeAttributes, property: KProperty<*>): T = accessor.getValue(thisRef, property) as T
}
