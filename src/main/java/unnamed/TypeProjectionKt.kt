/*
 * Wraps a type reference in a KTypeProjection whose variance is u78.INVARIANT.
 */
package unnamed

import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

fun invariantProjection(type: TypeReference): KTypeProjection {
    return KTypeProjection(u78.INVARIANT, type)
}
