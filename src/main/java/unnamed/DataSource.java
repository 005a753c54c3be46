/*
 * A type-like declaration element that exposes its type constructor, supertypes, members filtered
 * by name and a Function1 predicate, classifier lookup by name, substitution and identity
 * comparison.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface DataSource extends DeclarationElement {
    TypeShape getTypeConstructor();

    Collection getContributedMembers(QualifiedName name, Function1 filter);

    List getSupertypes();

    Object substitute(SubstitutionSpec spec);

    ClassifierRef findClassifier(QualifiedName name);

    boolean isSameAs(DataSource other);
}
