/*
 * An annotation descriptor that gets its value arguments from a lazy value built by the resolver
 * components' storage manager, which supplies an empty map.
 */
package unnamed

class LazyAnnotationValues(annotation: JavaAnnotation, context: ABTestStorage) :
    AnnotationDescriptorBase(context, annotation, AnnotationFqNames.descriptorFqName) {

    override val allValueArguments: Map<*, *> by StorageLazyValue(
        (context.components as JavaResolverComponents).storageManager,
        { emptyMap<Any, Any>() }
    )

}
