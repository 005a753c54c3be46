/*
 * Substitutes a type parameter by looking up its projection in the context, projecting it with
 * invariant variance, and wrapping the result back through the context. A null input, a missing
 * projection or a null wrapped result fails with NullPointerException from the getClass checks.
 */
package unnamed;

public final class ProjectingSubstitution extends ProjectionRule {
    public final TypeSubstitutionContext context;
    public final TypeProjector projector;

    public ProjectingSubstitution(TypeSubstitutionContext context, TypeProjector projector) {
        this.context = context;
        this.projector = projector;
    }

    @Override
    public final TypeResult substitute(SubstitutionAttributes attributes, TypeParameterRef type) {
        attributes.getClass();
        type.getClass();
        TypeSubstitutionContext context = this.context;
        ProjectedType projection = context.findProjection(type);
        projection.getClass();
        ProjectionVariance variance = ProjectionVariance.INVARIANT;
        ProjectedType wrapped = context.wrap(projector.project(projection, variance));
        wrapped.getClass();
        return wrapped;
    }
}
