/*
 * Reads the annotations attribute from TypeAttributes by its class-name id and falls back to
 * AnnotationSets.EMPTY when it is absent.
 */
package unnamed

private val TypeAttributes.annotationsAttribute: AnnotationsTypeAttribute? by AttributeAccessor(
    TypeAttributes.Companion.getId(AnnotationsTypeAttribute::class.qualifiedName!!),
    7
)

val TypeAttributes.annotations: AnnotationSet
    get() = annotationsAttribute?.annotations ?: AnnotationSets.EMPTY
