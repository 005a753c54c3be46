/*
 * A name scope that contains nothing: every name set is empty, both lookups by name return null,
 * and getMembers returns an empty collection, all from one shared instance.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class EmptyMemberScope implements NameScope {
    /**
     * The class has no state, so this single instance serves every caller.
     */
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override // unnamed.NameScope
    public final Set getNames() {
        return EmptyCollections.EMPTY;
    }

    @Override // unnamed.NameScope
    public final Declaration findDeclaration(ClassName name) {
        return null;
    }

    @Override // unnamed.NameScope
    public final Set getMemberNames() {
        return EmptyCollections.EMPTY;
    }

    @Override // unnamed.NameScope
    public final Collection getMembers(ClassName name) {
        return CollectionsKt2.EMPTY;
    }

    @Override // unnamed.NameScope
    public final Set getTypeNames() {
        return EmptyCollections.EMPTY;
    }

    @Override // unnamed.NameScope
    public final TypeDeclaration findType(ClassName name) {
        // Only this lookup rejects a null name, throwing NullPointerException through getClass;
        // the other methods ignore their argument.
        name.getClass();
        return null;
    }
}
