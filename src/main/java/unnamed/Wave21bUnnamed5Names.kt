// Names the decompiled unnamed files give library classes (wave 21b, part unnamed5).
package unnamed

/** kotlin.reflect's variance of a type projection (TypeProjectionKt's INVARIANT). */
typealias u78 = kotlin.reflect.KVariance
