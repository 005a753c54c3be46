package unnamed

private val TypeAttributes.annotationsAttribute: AnnotationsTypeAttribute? by AttributeAccessor(
    TypeAttributes.registry.idFor(AnnotationsTypeAttribute::class.qualifiedName!!),
    7
)

/**
 * Never null: types without the attribute get AnnotationSets.EMPTY.
 */
val TypeAttributes.annotations: AnnotationSet
    get() = annotationsAttribute?.annotations ?: AnnotationSets.EMPTY
