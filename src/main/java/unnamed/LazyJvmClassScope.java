/*
 * Exposes a package's deserialized members as a lazy scope. The constructor hands the package
 * data's functions, properties and type aliases to LazyScopeBase, together with a ScopeContext
 * built from the tables and config. On top of that, functions and function availability are
 * widened by asking each TypeContributor in the config about this package name. The name-set
 * queries report empty sets, and toString returns the name given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyJvmClassScope extends LazyScopeBase {
    public final PackageFragment components;
    public final String name;
    public final PackageName typeResolver;

    public LazyJvmClassScope(PackageFragment packageFragment, PackageData packageData, StringTable stringTable, MetadataVersion metadataVersion, SourceElement sourceElement, DeserializationConfig config, String name, Function0 function0) {
        // Objects.requireNonNull makes a null type table fail with NullPointerException before any
        // field is set. The getClass calls after it reject null arguments the same way.
        super(new ScopeContext(config, stringTable, packageFragment, new TypeTableView(Objects.requireNonNull(packageData.typeTable)), SharedUtils.createRequirementTable(packageData.requirementTable), metadataVersion, sourceElement, null, CollectionsKt2.EMPTY), packageData.functions, packageData.properties, packageData.typeAliases, function0);
        packageData.getClass();
        stringTable.getClass();
        metadataVersion.getClass();
        config.getClass();
        this.components = packageFragment;
        this.name = name;
        // The package name is read once here and reused for every contributor query and lazy-scope
        // request.
        this.typeResolver = ((PackageFragmentImpl) packageFragment).packageName;
    }

    @Override
    public final Classifier getContributedClassifier(ClassName className, LookupSource lookupSource) {
        className.getClass();
        lookupSource.getClass();
        ((ScopeSettings) ((DeserializationConfig) this.scopeContext.config).settings).getClass();
        lookupSource.getClass();
        PackageFragment packageFragment = this.components;
        packageFragment.getClass();
        className.getClass();
        ((PackageFragmentImpl) packageFragment).packageName.resolve();
        className.identifier();
        return super.getContributedClassifier(className, lookupSource);
    }

    @Override
    public final Collection getContributedFunctions(FlagValues flagValues, Function1 function1) {
        LookupSource lookupSource = LookupSource.FROM_BUILTINS;
        flagValues.getClass();
        // The result combines, through CollectionsKt.j0, the functions from every contributor in
        // contributor order with the functions declared in the package data.
        Collection declared = getDeclaredFunctions(flagValues, function1);
        Iterable iterable = (Iterable) ((DeserializationConfig) this.scopeContext.config).contributors;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            CollectionHelpers.addAll((Iterable) ((TypeContributor) iterator.next()).contribute(this.typeResolver), arrayList);
        }
        return CollectionsKt.j0(arrayList, declared);
    }

    /**
     * Adds nothing, so descriptor listings come from the base scope alone.
     */
    @Override
    public final void addExtraDescriptors(ArrayList arrayList, Function1 function1) {
    }

    public final String toString() {
        return this.name;
    }

    @Override
    public final ContributorRequest getLazyScopeFor(ClassName className) {
        className.getClass();
        // A new request is built on every call, pairing this package name with the class name.
        return new ContributorRequest(this.typeResolver, className);
    }

    /**
     * The three name sets are always empty here, so callers cannot rely on them to list this
     * scope's members.
     */
    @Override
    public final Set getFunctionNames() {
        return EmptyCollections.EMPTY_SET;
    }

    @Override
    public final Set getVariableNames() {
        return EmptyCollections.EMPTY_SET;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptyCollections.EMPTY_SET;
    }

    @Override
    public final boolean isFunctionAvailable(ClassName className) {
        className.getClass();
        // Answers true for a name in getClassNames. Otherwise it is true only if some contributor
        // provides the name for this package, and false when the contributor collection is empty
        // or none provides it.
        if (!getClassNames().contains(className)) {
            Iterable iterable = (Iterable) ((DeserializationConfig) this.scopeContext.config).contributors;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator iterator = iterable.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (((TypeContributor) iterator.next()).provides(this.typeResolver, className)) {
                        return true;
                    }
                } while (true);
            }
            return false;
        }
        return true;
    }
}
