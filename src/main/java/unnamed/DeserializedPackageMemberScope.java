/*
 * Builds a package-level member scope from a ProtoPackage. createScopeContext checks the inputs
 * and assembles the ScopeContext that the superclass receives, together with the package's
 * function, property and type-alias protos and a class-name provider. Name queries answer from two
 * sources: names declared in the package, and ScopeContributor objects listed in the components,
 * which are asked with this scope's module. The class, function and variable name sets are always
 * empty. Any name yields a nested classifier descriptor.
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

public final class DeserializedPackageMemberScope extends PackageMemberScopeBase {
    /**
     * Returned unchanged by toString.
     */
    public final String debugName;
    /**
     * Must be a ComponentsImpl: the constructor and getFunctions cast it, so any other type fails
     * with ClassCastException.
     */
    public final DeserializationComponents outerContext;
    public final ModuleContext module;

    /**
     * Java evaluates createScopeContext before the other super arguments, so a null protoPackage,
     * nameResolver, metadataVersion or componentContext throws NullPointerException before any
     * field here is set.
     */
    public DeserializedPackageMemberScope(DeserializationComponents deserializationComponents, ProtoPackage protoPackage, NameResolver nameResolver, MetadataVersion metadataVersion, ClassData classData, ComponentContext componentContext, String debugName, Function0 classNamesProvider) {
        super(createScopeContext(deserializationComponents, protoPackage, nameResolver, metadataVersion, classData, componentContext), protoPackage.functionProtos, protoPackage.propertyProtos, protoPackage.typeAliasProtos, classNamesProvider);
        this.outerContext = deserializationComponents;
        this.debugName = debugName;
        this.module = ((ComponentsImpl) deserializationComponents).module;
    }

    /**
     * The name table must be non-null, and a null type table fails at the getClass call. The type
     * table is wrapped by fromTypeTable, and the last two ScopeContext slots get null and
     * StoryFilter.EMPTY.
     */
    private static ScopeContext createScopeContext(DeserializationComponents deserializationComponents, ProtoPackage protoPackage, NameResolver nameResolver, MetadataVersion metadataVersion, ClassData classData, ComponentContext componentContext) {
        Objects.requireNonNull(protoPackage);
        Objects.requireNonNull(nameResolver);
        Objects.requireNonNull(metadataVersion);
        Objects.requireNonNull(componentContext);
        LayoutBridge layoutBridge = new LayoutBridge(Objects.requireNonNull(protoPackage.nameTable));
        TypeDeserializer typeDeserializer = TypeDeserializer.DEFAULT;
        TypeTable typeTable = protoPackage.typeTable;
        typeTable.getClass();
        return new ScopeContext(componentContext, nameResolver, deserializationComponents, layoutBridge, ComposableToggleKt.fromTypeTable(typeTable), metadataVersion, classData, null, StoryFilter.EMPTY);
    }

    @Override
    public final FunctionDescriptor getFunctions(Name name, NoLookupLocation noLookupLocation) {
        name.getClass();
        noLookupLocation.getClass();
        ((ErrorReporter) ((ComponentContext) this.context.components).errorReporter).getClass();
        noLookupLocation.getClass();
        this.outerContext.getClass();
        name.getClass();
        ((ComponentsImpl) this.outerContext).module.assertValid();
        name.getIdentifier().getClass();
        return super.getFunctions(name, noLookupLocation);
    }

    @Override
    public final void computeNonDeclaredFunctions(ArrayList arrayList, Function1 nameFilter) {
    }

    @Override
    public final NestedClassDescriptor getNestedClassifier(Name name) {
        name.getClass();
        return new NestedClassDescriptor(this.module, name);
    }

    @Override
    public final Set getClassNames() {
        return EmptySet.INSTANCE;
    }

    // Declared descriptors plus whatever the registered contributors add for this module.
    @Override
    public final Collection getContributedVariables(DescriptorKindFilter descriptorKindFilter, Function1 nameFilter) {
        descriptorKindFilter.getClass();
        NoLookupLocation noLookupLocation = NoLookupLocation.FROM_BUILTINS;
        Collection descriptors = computeDescriptors(descriptorKindFilter, nameFilter);
        Iterable iterable = (Iterable) ((ComponentContext) this.context.components).contributors;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Each contributor receives only the module: descriptorKindFilter and nameFilter reach
            // computeDescriptors alone, so contributed descriptors are not filtered.
            CollectionUtils.addAllTo((Iterable) ((ScopeContributor) it.next()).contribute(this.module), arrayList);
        }
        return CollectionsKt.g0(arrayList, descriptors);
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final boolean hasClassifier(Name name) {
        name.getClass();
        if (!getDeclaredClassNames().contains(name)) {
            Iterable iterable = (Iterable) ((ComponentContext) this.context.components).contributors;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (((ScopeContributor) it.next()).contains(this.module, name)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return this.debugName;
    }
}
