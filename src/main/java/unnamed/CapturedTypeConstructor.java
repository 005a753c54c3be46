/*
 * Type constructor for a captured type projection: it holds one TypeProjection, has no parameters
 * and no declaration descriptor, and is never a type variable. Its supertypes come from the
 * projection. An out-projected type is its own supertype. Any other kind falls back to the
 * built-ins' default supertype, reached through the projected type's constructor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CapturedTypeConstructor implements ProjectionTypeConstructor {
    public TypeConstructorRef supertype;
    public final TypeProjection projection;

    /**
     * The getClass call throws NullPointerException on a null projection before it is stored.
     */
    public CapturedTypeConstructor(TypeProjection typeProjection) {
        typeProjection.getClass();
        this.projection = typeProjection;
        typeProjection.getProjectionKind();
        Variance invariant = Variance.INVARIANT;
    }

    @Override
    public final BuiltIns getBuiltInsSupertype() {
        // Built-ins come from the constructor of the projected type, so both supertype branches
        // depend on the same projection.
        BuiltIns builtIns = this.projection.getType().getConstructor().getBuiltIns();
        builtIns.getClass();
        return builtIns;
    }

    @Override
    public final List getParameters() {
        return EmptyListHolder.EMPTY;
    }

    @Override
    public final Collection getSupertypes() {
        KotlinTypeRef type;
        // Only OUT_VARIANCE keeps the projected type; INVARIANT and every other kind use the
        // default supertype from the built-ins instead.
        if (this.projection.getProjectionKind() == Variance.OUT_VARIANCE) {
            type = this.projection.getType();
        } else {
            BuiltIns builtIns = getBuiltInsSupertype();
            type = builtIns.getDefaultSupertype();
        }
        type.getClass();
        // The chosen type, already null-checked, goes through kotlin.collections.a.c and the
        // result is returned as the supertype collection.
        return (Collection) kotlin.collections.a.c(type);
    }

    @Override
    public final TypeProjection getProjection() {
        return this.projection;
    }

    @Override
    public final boolean isTypeVariable() {
        return false;
    }

    @Override
    public final DescriptorRef getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }
}
