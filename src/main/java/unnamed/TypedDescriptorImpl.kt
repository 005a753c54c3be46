/*
 * Describes a declaration whose annotations come from an optional owner and whose type is computed
 * lazily, on first access, through the module's storage manager and the resolver cache.
 */
package unnamed

open class TypedDescriptorImpl(resolverCache: ClassResolverCache, annotationsOwner: AnnotationsOwner?, final override val containingDeclaration: ContainingDeclaration) : Descriptor {
  final override val annotations: SourceElement = if (annotationsOwner == null) SourceElement.NO_SOURCE else toSourceElement(annotationsOwner)

  final override val type: TypeArgument by LazyValue(
    (resolverCache.moduleContext as ModuleContext).storageManager,
    TypeComputation(resolverCache, this, false, 7))

  override val emptyMap get() = mapOf<Any?, Any?>()

  @JvmField val firstArgument = annotationsOwner?.getValueArguments()?.firstOrNull()
}
