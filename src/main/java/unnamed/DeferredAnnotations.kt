/*
 * Keeps the annotation list behind a StorageLazyValue built from the module context and compute.
 * Emptiness, iteration and name lookups each read their data by invoking that value.
 */
package unnamed

open class DeferredAnnotations (
  context : ModuleContext,
  compute : () -> List<AnnotationEntry>
) : AnnotationsHolder {

  val annotationsValue = StorageLazyValue (context, compute)

  override fun isEmpty() : Boolean = ( annotationsValue() as List<*> )
    .isEmpty()

  final override fun iterator ( ) : Iterator<AnnotationEntry> =
    ( annotationsValue ( ) as List<AnnotationEntry> )
      .iterator ( )

  /**
   * Lookups go through AnnotationsDefaults with this holder, so they use the same deferred list.
   */
  final override fun hasAnnotation ( name : QualifiedName ) : Boolean =
    AnnotationsDefaults.hasAnnotation( this, name )

  final override fun findAnnotation ( name : QualifiedName ) : AnnotationEntry? =
    AnnotationsDefaults.findAnnotation( this, name )
}
